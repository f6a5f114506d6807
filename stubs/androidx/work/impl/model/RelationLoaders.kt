// Bare declarations of renamed WorkManager internals (Room-generated DAO code: relation loaders and
// the key maps they fill) that the unreached arms 1-5, 7 and 9 of the merged
// androidx/work/impl/constraints/OneArgumentAction.kt name. Only the members those arms touch.
package androidx.work.impl.model

import db.DbConnection

/** The generated DAO whose relation loader the arms call. */
interface RelationLoader {
    fun M(connection: DbConnection, keys: Any)
}

class e_2(@JvmField val b: RelationLoader)
class h_2(@JvmField val b: RelationLoader)
class m_2(@JvmField val b: RelationLoader)
class q_2(@JvmField val b: RelationLoader)
class t_2(@JvmField val b: RelationLoader)
class a0_2(@JvmField val b: RelationLoader)
class d0_2(@JvmField val b: RelationLoader)

class a_2
class f_2
class j_2
class o_2
class r_2
class v_2
class b0_2
