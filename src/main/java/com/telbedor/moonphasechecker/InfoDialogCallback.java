package com.telbedor.moonphasechecker;

/**
 * Takes the moon size that InfoDialog's value options return.
 */
interface InfoDialogCallback extends callbacks.ValueOptionsCallback {
}
