package com.velvavan.iap3.util;

/**
 * Stand-in for the billing helper: the billing service is not rebuilt here and nothing is ever
 * bought through it.
 */
public class IabHelper {
}
