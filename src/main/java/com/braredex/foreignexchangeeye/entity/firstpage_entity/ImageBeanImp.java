/*
 * Read-only contract: getLOGO returns an object exposing a single getUrl.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

public interface ImageBeanImp {

    public LOGOBeanImp getLOGO();

    public interface LOGOBeanImp {
        public String getUrl();
    }

}
