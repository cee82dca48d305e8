/*
 * Stand-in for the Tencent QQ SDK's UiError (a share and sign-in service that can't be had here):
 * the app only names it in its listeners; the stand-in never fails.
 */
package com.tencent.tauth;

public class UiError {
}
