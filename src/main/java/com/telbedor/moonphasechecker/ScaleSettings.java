package com.telbedor.moonphasechecker;

/**
 * The moon size in percent: the stored one, else the first MoonSizeArray entry.
 */
final class ScaleSettings {
    private ScaleSettings() {
    }

    static int getScale() {
        int stored = MoonUtils.getInt(Globals.getContext().getString(R.string.pref_moon_size));
        // A stored 0 or negative value falls back. The first array entry must parse as an int.
        return stored > 0 ? stored
                : Integer.parseInt(Globals.getContext().getResources().getStringArray(R.array.MoonSizeArray)[0]);
    }
}
