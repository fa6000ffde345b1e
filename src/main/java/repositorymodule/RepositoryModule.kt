package repositorymodule

/** Module of the singleton graph; ApplicationComponent provides its bindings itself. */
class RepositoryModule
