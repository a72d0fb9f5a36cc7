// Small working replacement of the AutoSize screen-adaptation library, which no registry serves.
package com.soldador.sdk.autosize.unit;

/**
 * The subunit adapted through xdpi: points, inches or millimetres.
 */
public enum Subunits {
    NONE, PT, IN, MM
}
