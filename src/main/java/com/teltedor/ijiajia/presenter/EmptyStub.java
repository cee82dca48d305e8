/*
 * Package-private class with no members, so it runs nothing and holds no state.
 */
package com.teltedor.ijiajia.presenter;

class EmptyStub {
}
