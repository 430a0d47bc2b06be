/*
 * Picks which account field exchangeFor reads: phone number or QQ number.
 */
package com.telvara.app;

enum InputField {
	ET_PHONE, ET_QQ;
}
