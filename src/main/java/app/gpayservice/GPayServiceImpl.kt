package app.gpayservice

/** The Google Pay wallet service under the name the push-provisioning screen uses. */
typealias GPayServiceImpl = app.gpay2.PhyreGPayServiceImpl
