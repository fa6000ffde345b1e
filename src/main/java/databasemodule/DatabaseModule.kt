package databasemodule

/** Module of the singleton graph; its bindings are RoomModule's. */
class DatabaseModule
