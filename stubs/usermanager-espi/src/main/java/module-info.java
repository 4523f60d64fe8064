/**
 * Stand-in for the module com.e1c.g5rt.usermanager.espi, which can't be had: the connection settings
 * that a host application supplies.
 */
module com.e1c.g5rt.usermanager.espi {
    exports com.e1c.g5rt.usermanager.espi.connection;
}
