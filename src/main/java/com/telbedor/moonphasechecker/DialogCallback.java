/*
 * Declares an empty package-private interface that has no methods or constants.
 */
package com.telbedor.moonphasechecker;

interface DialogCallback {
}
