/*
 * Declares an empty Serializable class with no fields, so its instances carry no state.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class CodeEntity implements Serializable {
}
