/**
 * Stand-in for the module com.e1c.annotations, which can't be had: the nullness annotations alone.
 */
module com.e1c.annotations {
    exports com.e1c.annotations;
}
