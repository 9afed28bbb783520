/*
 * Holds a single compile-time flag, IN_DEBUG_MODE, fixed to false.
 */
package com.ixvoto.nestforms.config;

public class Config {

    public static final boolean IN_DEBUG_MODE = false;
}
