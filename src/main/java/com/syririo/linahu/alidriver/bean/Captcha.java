package com.syririo.linahu.alidriver.bean;

/**
 * The slider captcha that getSliderCaptcha returns.
 * No code in this tree reads its fields yet, so it declares none.
 */
public class Captcha {
}
