/**
 * Stand-in for the module com.e1c.g5i18n, which can't be had. The library only requires it and opens
 * a package to it, using none of its members, so it is empty.
 */
module com.e1c.g5i18n {
}
