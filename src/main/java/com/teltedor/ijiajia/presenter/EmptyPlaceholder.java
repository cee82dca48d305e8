/*
 * Declares a package-private class with no fields or methods.
 */
package com.teltedor.ijiajia.presenter;

class EmptyPlaceholder {
}
