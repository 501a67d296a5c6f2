/*
 * Declares an empty final class with no members or behavior.
 */
package com.brisario.hooks;

public final class ExifHooks$$ExternalSyntheticBackport0 {
}
