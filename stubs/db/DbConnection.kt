// Bare declaration of a renamed database-connection internal (Room's driver connection and its
// prepared statement) that the unreached arms 1-9 of the merged androidx/work/impl/constraints/OneArgumentAction.kt
// name. Only the members those arms call.
package db

interface DbConnection {
    fun prepare(sql: String): Statement

    interface Statement {
        fun bindLong(index: Int, value: Long)
        fun bindText(index: Int, value: String)
        fun bindBlob(index: Int, value: ByteArray)
        fun step(): Boolean
        fun close()
    }
}
