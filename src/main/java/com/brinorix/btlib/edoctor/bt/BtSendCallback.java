/*
 * Empty abstract type that sendMessage accepts as its callback.
 */
package com.brinorix.btlib.edoctor.bt;

public abstract class BtSendCallback {
}
