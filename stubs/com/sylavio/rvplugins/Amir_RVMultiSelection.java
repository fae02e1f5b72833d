// Stand-in for the Amir_RVMultiSelection plugin of the freerv library: main only declares and creates it.
package com.sylavio.rvplugins;

/**
 * Empty: none of the plugin's methods.
 */
public class Amir_RVMultiSelection {
}
