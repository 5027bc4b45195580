package validation

// An adapter pooled by ValidationContext: acquire hands one out (or creates one), release puts it back.
open class RemoteDatabaseAdapter
