/*
 * Exposes the custom C2D_MESSAGE permission name as a string constant for use in code.
 */
package com.ixvoto.sabeo;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixvoto.sabeo.permission.C2D_MESSAGE";
    }
}
