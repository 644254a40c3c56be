/*
 * Wraps a single mutable integer price with a plain getter and setter and no other state.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

/**
 * 存放最新值
 *
 */
public class NewValues {
	
	private int m_lNewPrice;				//最新指数	.乘了1000的整数

	public int getM_lNewPrice() {
		return m_lNewPrice;
	}

	public void setM_lNewPrice(int m_lNewPrice) {
		this.m_lNewPrice = m_lNewPrice;
	}

}
