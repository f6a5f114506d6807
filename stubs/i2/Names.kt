// Bare declarations of renamed library internals (Room table info) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package i2

class n_2(name: String, columns: Map<String, j_2>, foreignKeys: Set<Any?>, indices: Set<Any?>?)

class j_2(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean)

class l_2(referenceTable: String, onDelete: String, onUpdate: String, columnNames: List<String>, referenceColumnNames: List<String>)

object i_2 {
    @JvmStatic
    external fun a(statement: m2.b_2.Statement): List<ForeignKeyColumn>

    @JvmStatic
    external fun b(connection: m2.b_2, name: String, unique: Boolean): Any?

    interface ForeignKeyColumn {
        val a: Int

        val c: String

        val d: String
    }
}
