// Replacement for AutoSize (not served): the subunit adapted besides dp and sp.
package me.jessyan.autosize.unit;

public enum Subunits {
    /**
     * AndroidAutoSize's Subunits also has IN and MM; this stub has only NONE and PT.
     */
    NONE, PT
}
