/*
 * Acts as one object that can play many unrelated roles, picked by the integer kind. The two
 * slots, primary and secondary, are read through unchecked casts, and each constructor fills them
 * in the layout its role expects. For example, kind 28 holds colour and stop arrays, kind 9 holds
 * the two ends of a date range, and kind 17 holds a driver alongside a connection manager. In
 * open, the database lock's fileLock is driven through lockFile and its secondary slot, which
 * matches the kind 18 layout, and open's finally block closes and clears that channel. Only get
 * and toString branch on kind, so calling any other method on an instance of the wrong kind ends
 * in a ClassCastException.
 */
package app.misc

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.l4
import callables.TaggedCallable
import classids.ClassIds
import com.google.android.gms.internal.ads.o5_2
import com.google.android.gms.internal.ads.sm
import com.google.android.gms.internal.measurement.StringConcat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.internal.ViewUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.AppEventHandler
import components.ContextComponent
import components.Dependency
import crashfiles.FileStore
import database.ConnectionManager
import database.ConnectionSetup
import database.JournalMode
import dates.DateWindow
import descriptors.BinaryClass
import descriptors.ClassNameTransform
import descriptors.ClassResolver
import functions.Callback
import hooks.Hook
import inject.ProviderHandle
import inject.ValueProvider
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.protobuf.p_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.protobuf.u0_2
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import locking.DatabaseLock
import metadata.MetadataVersions
import net.garvotec.android.worldclock.R
import org.json.JSONObject
import pairs.ValuePair
import androidx.core.util.Preconditions
import providers.LazyValue
import rangeutil.RangeChecks
import ranges.ClosedBounds
import reflection.ReflectBinaryClass
import results.ResultSlot
import sessions.CombinedSource
import sessions.Source
import shared.Countdown
import shared.MethodBuilder
import shared.MethodInfo
import shared.MethodRegistry
import shared.TypeInfo
import sqlite.DatabaseConnection
import sqlite.DatabaseDriver
import sqlutil.SqlUtils
import stacktrace.TrimmingStrategy
import workers.Workers

/**
 * Holder of a kind tag and two values; the kind decides which of the implemented roles
 * the instance plays and how the two values are interpreted.
 */
class TaggedValueHolder(
        val kind: Int,
        var primary: Any?,
        var secondary: Any?
) : androidx.work.impl.x_2,
        ClassDataFinder,
        ClosedBounds<LocalDate>,
        OnCompleteListener<Any?>,
        OnApplyWindowInsetsListener,
        SuccessContinuation<Void?, Any?>,
        DatabaseDriver,
        ValueProvider<Any>,
        Hook,
        TrimmingStrategy {

    /**
     * Kind 10 starts with two new empty ArrayLists, so no two instances share a list.
     */
    constructor() : this(
            10,
            ArrayList<Any>(),
            ArrayList<Any>()
    )

    constructor(kind: Int) : this(kind, null, null)

    /**
     * Builds a two-stop gradient with the first colour at position 0.0 and the second at 1.0; for
     * example (start, end) gives primary [start, end] and secondary [0.0, 1.0].
     */
    constructor(startColor: Int, endColor: Int) : this(
            28,
            intArrayOf(startColor, endColor),
            floatArrayOf(0.0f, 1.0f)
    )

    /**
     * Same as the two-colour form, but the centre colour sits at 0.5, halfway between the ends.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(
            28,
            intArrayOf(startColor, centerColor, endColor),
            floatArrayOf(0.0f, 0.5f, 1.0f)
    )

    /**
     * The registry is passed first but stored second, so registerMethod finds the owner name in
     * primary and the registry in secondary.
     */
    constructor(
            registry: MethodRegistry,
            className: String
    ) : this(1, className, registry)

    /**
     * Kind 4 keeps a new AnimatorSet in secondary, with the given animator added to it as its
     * first entry.
     */
    constructor(animator: Animator) : this(4, null, AnimatorSet()) {
        (secondary as AnimatorSet).play(animator)
    }

    /**
     * Kind 19 serves getStringResource, which needs the Resources object and the package to look
     * names up in.
     */
    constructor(
            context: Context
    ) : this(19, null, null) {
        Preconditions.checkNotNull(context)
        val resources = context.resources
        primary = resources
        // Stores the package name that owns a known string resource, so later identifier lookups
        // resolve inside that package.
        secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    constructor(
            editText: EditText
    ) : this(0, editText, EditTextWatcher(editText)) {
        // The watcher is attached before the factory is set, so it is already listening when the
        // EditText is given its new editable.
        editText.addTextChangedListener(this.secondary as EditTextWatcher)
        // Double-checked locking creates the shared factory at most once; the inner check stops a
        // thread that waited on the lock from replacing an instance another thread has just
        // published.
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.instanceLock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        // Passing false loads the class without running its static initializers;
                        // if the class is missing, watcherClass is simply left unset.
                        EditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher",
                                false,
                                EditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class is optional; the factory works without it.
                    }
                    // The factory is published only after the watcher class lookup has been tried,
                    // so readers never see it half prepared.
                    EditableFactory.instance = factory
                }
            }
        }
        // Every EditText built this way gets the same shared factory instance.
        editText.setEditableFactory(EditableFactory.instance)
    }

    constructor(bVar: androidx.constraintlayout.core.i_2) : this(2, null, bVar)

    constructor(
            processor: androidx.work.impl.e_2,
            workTaskExecutor: androidx.work.impl.utils.taskexecutor.b_2
    ) : this(6, processor, workTaskExecutor)

    /**
     * Kind 9 stores the later end in primary and the earlier end in secondary; with an after of
     * three days and a before of two days, the range runs from two days before the reference date
     * to three days after it.
     */
    constructor(window: DateWindow) : this(9, null, null) {
        val date = window.referenceDate
        primary = date.plus(window.after)
        secondary = date.minus(window.before)
    }

    /**
     * Kind 17 wraps the real driver: isOpen and open delegate to primary, and the manager in
     * secondary steers configuration.
     */
    constructor(
            manager: ConnectionManager,
            actual: DatabaseDriver
    ) : this(17, actual, manager)

    /**
     * The caller chooses the kind; secondary stays null.
     */
    constructor(objectRepresentingTransferContainer: Any?, i: Int) : this(i) {
        primary = objectRepresentingTransferContainer
    }

    // The flag only distinguishes this overload; the values arrive in reverse order.
    constructor(
            secondValue: Any?,
            firstValue: Any?,
            kind: Int,
            marker: Boolean
    ) : this(kind, firstValue, secondValue)

    /**
     * Kind 18 keeps the lock file path in primary, so "app.db" becomes "app.db.lck"; secondary
     * stays null until lockFile opens a channel.
     */
    constructor(path: String) : this(18, path + ".lck", null)

    constructor(
            colors: ArrayList<*>,
            stops: ArrayList<*>
    ) : this(28, IntArray(colors.size), FloatArray(colors.size)) {
        // Values are copied element by element, so stops needs at least as many entries as colors,
        // and any element that is not an Int or a Float throws ClassCastException.
        for (i in 0 until colors.size) {
            (primary as IntArray)[i] = colors[i] as Int
            (secondary as FloatArray)[i] = stops[i] as Float
        }
    }

    constructor(
            message: p_2
    ) : this(27, (message.a.a.entries as l4).iterator(), null) {
        // The iterator is primed with its first entry; an empty map leaves secondary null, and
        // writeFields then returns at once.
        val iterator = primary as Iterator<*>
        if (iterator.hasNext()) {
            secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Kind 25 keeps the strategy array in primary and, in secondary, the handler that trim falls
     * back to for stack traces that are still too long.
     */
    constructor(
            dependencyArrays: Array<TrimmingStrategy>
    ) : this(25, dependencyArrays, AppEventHandler(15))

    /**
     * Adds one key/value pair to the map in the shared result slot, then counts down the shared
     * Countdown.
     */
    fun putEntry(
            key: String,
            value: String
    ) {
        val lastEntry = (this.secondary as ResultSlot).entries as HashMap<String, String>
        lastEntry[key] = value
        val counter = this.primary as Countdown
        // Locking on the counter makes the decrement and the check a single step, so when several
        // threads finish together, the one that takes remaining to zero runs onFinished.
        synchronized(counter) {
            if (--counter.remaining <= 0) {
                (counter.onFinished as com.google.common.util.concurrent.x_2?)?.run()
            }
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name; that case is turned into null instead of
     * letting getString throw.
     */
    fun getStringResource(
            s: String
    ): String? {
        val packageName = this.secondary as String
        val resources = this.primary as Resources
        val id = resources.getIdentifier(s, "string", packageName)
        return if (id == 0) null else resources.getString(id)
    }

    /**
     * Creates an empty file, named by primary, under the FileStore root directory. createNewFile
     * returns false when the file already exists, which is not treated as an error. I/O failures
     * are logged, not thrown.
     */
    fun createMarkerFile() {
        val name = this.primary as String

        try {
            val deliverySettingsTypeValueHolder = this.secondary as FileStore
            val file = File(deliverySettingsTypeValueHolder.rootDir as File, name)
            file.createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $name", e)
        }
    }

    /**
     * Does nothing while a channel is already held. Otherwise it creates any missing parent
     * directories, opens the file for writing, and blocks in lock() until it gets an exclusive
     * lock.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val absolutePath = this.primary as String
        val channel = this.secondary as FileChannel?
        if (channel == null) {
            var fileChannel: FileChannel? = null
            try {
                val file = File(absolutePath)
                file.parentFile?.mkdirs()
                fileChannel = FileOutputStream(file).channel
                // The channel is stored before locking, so that open's finally block can close it
                // later.
                this.secondary = fileChannel
                fileChannel?.lock()
            } catch (t: Throwable) {
                // On any failure the channel is closed and the slot is cleared, so a later call
                // starts fresh instead of thinking the lock is held.
                fileChannel?.close()
                this.secondary = null
                throw IllegalStateException("Unable to lock file: '$absolutePath'.", t)
            }
        }
    }

    /**
     * Works like putEntry, but stores one string as the slot's payload instead of adding a map
     * entry.
     */
    fun setValueAndCountDown(string: String) {
        val sink = this.secondary as ResultSlot
        sink.payload = string

        val counter = this.primary as Countdown
        synchronized(counter) {
            if (--counter.remaining <= 0) {
                (counter.onFinished as com.google.common.util.concurrent.x_2?)?.run()
            }
        }
    }

    /**
     * Each call pulls fresh values through the lazy providers and returns a new object: a
     * ContextComponent for kind 21 and a CombinedSource for any other kind.
     */
    override fun get(): Any {
        return when (kind) {
            21 -> {
                val context = (this.primary as androidx.webkit.internal.NoDataViewBinding).target as Context
                val k1 = (this.secondary as LazyValue).get() as Dependency
                ContextComponent(context, k1)
            }
            else -> {
                val cache = (this.primary as LazyValue).get() as Source
                val callback = (this.secondary as ProviderHandle).get() as Source
                CombinedSource(cache, callback)
            }
        }
    }

    /**
     * Schedules the start of the given work on the task executor.
     */
    fun enqueue(workSpecId: androidx.work.impl.k) {
        // Only the executor in secondary is read here; the holder itself is passed along inside
        // the object handed to c.
        val id = this.secondary as androidx.work.impl.utils.taskexecutor.b_2

        id.c(
                androidx.emoji2.text.q_2(
                        this,
                        workSpecId,
                        null,
                        3
                )
        )
    }

    /**
     * Schedules stopping of the given work on the task executor.
     * @param workSpecId specifying which work to stop processing
     * @param reason specifying the reason to stop the work
     */
    fun stopWork(
            workSpecId: androidx.work.impl.k,
            reason: Int
    ) {
        // Unlike enqueue, this passes the processor from primary directly, together with false and
        // the stop reason.
        val id = this.secondary as androidx.work.impl.utils.taskexecutor.b_2

        id.c(
                androidx.work.impl.utils.l_2(
                        this.primary as androidx.work.impl.e_2,
                        workSpecId,
                        false,
                        reason
                )
        )
    }

    fun registerMethod(functionName: String, argumentList: String, arg: Callback) {
        val dupes = (this.secondary as MethodRegistry).methods
        val call = MethodBuilder(this, functionName, argumentList)
        // The callback must fill the builder before its parameters and return type are read below.
        arg.invoke(call)
        val owner = this.primary as String
        val argTypes = call.parameters
        val decoded = argTypes.map { (it as ValuePair).first as String }
        val jvmDescriptor = call.returnType.first as String
        // For example, owner "a/B", name "size", no parameters and return "I" give the key
        // "a/B.size()I". One-character return descriptors are used as they are; longer ones go
        // through StringConcat.f with ';' and "L".
        val jvmSignature2 = functionName + "(" +
                decoded.joinToString("", transform = ClassNameTransform.INSTANCE) +
                ")" +
                if (jvmDescriptor.length > 1) StringConcat.f(';', "L", jvmDescriptor) else jvmDescriptor
        val internal = "$owner.$jvmSignature2"
        val retval = call.returnType.second as TypeInfo?
        val parameters = argTypes.map { (it as ValuePair).second as TypeInfo? }
        dupes[internal] = MethodInfo(retval, parameters, call.extras)
    }

    /**
     * Primary holds the later date because the kind 9 constructor added the after period to the
     * reference date there.
     */
    override val endInclusive: LocalDate
        get() = this.primary as LocalDate

    override val start: LocalDate
        get() = this.secondary as LocalDate

    override fun isEmpty(): Boolean {
        // The range is empty when start is after endInclusive, which happens when the window's
        // periods cross.
        return start.compareTo(endInclusive) > 0
    }

    override fun contains(value: LocalDate): Boolean {
        return RangeChecks.contains(this, value)
    }

    /**
     * Returns null when no binary class is found for the id; otherwise the resolver builds the
     * class data from it.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val finder = this.primary as androidx.core.graphics.g_2
        val resolver = this.secondary as ClassResolver
        // Only read; the configuration value itself is not needed here.
        resolver.components().configuration
        val binaryClass: BinaryClass? = kotlin.reflect.ContentViewCreator.t(finder, classId, MetadataVersions.current)
        if (binaryClass == null) {
            return null
        }
        // The result of the comparison is not used.
        ClassIds.of((binaryClass as ReflectBinaryClass).klass) == classId
        return resolver.resolveClass(binaryClass)
    }

    override fun isOpen(): Boolean {
        // Delegates to the wrapped driver.
        return (this.primary as DatabaseDriver).isOpen()
    }

    override fun open(fileName: String): DatabaseConnection {
        var path: String = fileName
        val manager = this.secondary as ConnectionManager
        // ":memory:" is passed through untouched; any other name is resolved to an absolute path
        // in the app's database directory.
        if (path != ":memory:") {
            path = manager.configuration.context.getDatabasePath(path).absolutePath
        }

        // The boolean is true only for a file database whose manager has neither finished nor
        // started configuration; fileLock is nullable and is skipped below when absent.
        val lock = DatabaseLock(path, !manager.isConfigured && !manager.isInitializing && path != ":memory:")
        val threadLock = lock.threadLock
        // The thread lock is held for the whole open, and the finally block releases it even when
        // configuration throws.
        threadLock.lock()
        try {
            val fileLock = lock.fileLock
            try {
                fileLock?.lockFile()
            } catch (t: Throwable) {
                throw IllegalStateException(
                        "Unable to open database '" + path +
                                "'. Was a proper path / name used in Room's database builder?",
                        t
                )
            }
            // The file lock is held only while the connection is being set up.
            try {
                // Opening again while the manager is configuring would re-enter configuration, so
                // it fails fast.
                if (manager.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }

                val db = (this.primary as DatabaseDriver).open(path)

                if (!manager.isConfigured) {
                    try {
                        // The flag is reset in finally, so a failed configuration does not leave
                        // later opens rejected as recursive.
                        manager.isInitializing = true
                        ConnectionSetup.configure(manager, db)
                    } finally {
                        manager.isInitializing = false
                    }
                } else {
                    ConnectionSetup.applyDefaults(db)

                    // Write-ahead logging runs with synchronous NORMAL; every other journal mode
                    // uses FULL.
                    if (manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlUtils.execSql(db, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlUtils.execSql(db, "PRAGMA synchronous = FULL")
                    }

                    manager.callbacks.onOpen(db)
                }

                return db
            } finally {
                // Closing the channel releases the file lock, and clearing the slot lets a later
                // lockFile call open a new channel.
                if (fileLock != null) {
                    val channel = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Removes this holder's completion source from the map in the slot's payload; the task's
     * outcome is not inspected.
     */
    override fun onComplete(task: Task<Any?>) {
        val remove = this.secondary as ResultSlot
        (remove.payload as MutableMap<Any?, Any?>).remove(this.primary as TaskCompletionSource<*>)
    }

    override fun onApplyWindowInsets(
            view: View,
            insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val paddingEnd = this.primary as ViewUtils.OnApplyWindowInsetsListener
        val local = this.secondary as ViewUtils.RelativePadding

        // Works on a copy, so the listener can change padding without touching the stored initial
        // values, and each insets pass starts from those values.
        val temp = ViewUtils.RelativePadding(0, 0, 0, 0)
        temp.start = local.start
        temp.top = local.top
        temp.end = local.end
        temp.bottom = local.bottom

        return paddingEnd.onApplyWindowInsets(view, insets, temp)
    }

    /**
     * Blocks on the executor until the callable's JSON result is ready. A null result skips
     * everything, and in every case the method returns an already completed task holding null.
     */
    override fun then(source: Void?): Task<Any?> {
        val kSourceDependency = this.secondary as sm
        val settingsJson = (this.primary as Workers).common.executor
                .submit(TaggedCallable(this, 5)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val freshSettings = (kSourceDependency.c as com.google.firebase.crashlytics.internal.settings.b_2)
                    .d(settingsJson)
            val cacheIo = kSourceDependency.e as com.google.firebase.crashlytics.internal.settings.b_2
            val expiresAt = freshSettings.c
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry value is added to the JSON before it is written, so the cached file
                // carries it.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheIo.a as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                com.google.firebase.crashlytics.internal.common.g_2.b(writer, "Failed to close settings writer.")
            }
            sm.g("Loaded settings: ", settingsJson)
            val instanceId = (kSourceDependency.b as com.google.firebase.crashlytics.internal.settings.f_2).f
            val editor = (kSourceDependency.g as Context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            // Stores the instance id under "existing_instance_identifier" in the
            // "com.google.firebase.crashlytics" preferences.
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (kSourceDependency.a as AtomicReference<Any?>).set(freshSettings)
            ((kSourceDependency.i as AtomicReference<*>).get() as TaskCompletionSource<Any?>)
                    .trySetResult(freshSettings)
        }
        return Tasks.forResult(null)
    }

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 elements or fewer are returned unchanged.
        if (elements.size <= 1024) {
            return elements
        }
        val onStackTraceElements = this.primary as Array<TrimmingStrategy>
        var stackTraceElements = elements
        // Only the first strategy is consulted.
        for (i in 0 until 1) {
            val transformer = onStackTraceElements[i]
            if (stackTraceElements.size <= 1024) {
                break
            }
            stackTraceElements = transformer.trim(elements)
        }

        // For example, 3000 elements cut to 800 by the strategy are returned as they are; if 2000
        // remain, they are passed to e of the handler in secondary.
        return if (stackTraceElements.size > 1024) {
            (this.secondary as AppEventHandler).e(stackTraceElements)
        } else {
            stackTraceElements
        }
    }

    /**
     * Kind 2 prints the nine values of h from primary and then primary itself; with the kind 2
     * constructor, primary is null, so the output is "[ ] null".
     */
    override fun toString(): String = when (kind) {
        2 -> {
            val variable = primary as androidx.constraintlayout.core.k?
            var result = "[ "
            if (variable != null) {
                for (i in 0 until 9) {
                    result += "${(primary as androidx.constraintlayout.core.k).h[i]} "
                }
            }
            result + "] " + (primary as androidx.constraintlayout.core.k?)
        }
        3 -> {
            "Bounds{lower=${this.primary as androidx.core.graphics.c_2?} upper=${this.secondary as androidx.core.graphics.c_2?}}"
        }
        else -> super.toString()
    }

    /**
     * Writes the pending extension entries whose numbers are below [limit], advancing the iterator.
     */
    fun writeFields(limit: Int, output: o5_2) {
        // Each loop pass writes the current entry and then moves on, stopping at the first entry
        // whose key's a is at or above limit. For example, with limit 10 and keys with a of 3, 7
        // and 12, the entries with 3 and 7 are written and the one with 12 waits in secondary for
        // a later call.
        val iterator = this.primary as Iterator<*>
        while (true) {
            val entry = this.secondary as Map.Entry<*, *>?
            if (entry == null ||
                    (entry.key as kotlin.reflect.jvm.internal.impl.protobuf.r_2).a >= limit) {
                return
            }

            val fieldNumber = (this.secondary as Map.Entry<*, *>).key
                    as kotlin.reflect.jvm.internal.impl.protobuf.r_2

            val extensionValue = (this.secondary as Map.Entry<*, *>).value

            val defaultSet = kotlin.reflect.jvm.internal.impl.protobuf.m_2.c

            val type = fieldNumber.b

            val tweak = fieldNumber.a
            // When c is set, the value is a list and each element is written on its own.
            if (fieldNumber.c) {
                for (element in extensionValue as List<*>) {
                    // Group values are written between two x calls, with 3 and 4; every other type
                    // gets a single x call with the type's b, followed by m_2.k.
                    if (type === u0_2.GROUP) {
                        output.x(tweak, 3)
                        (element as kotlin.reflect.jvm.internal.impl.protobuf.c0_2).a(output)
                        output.x(tweak, 4)
                    } else {
                        output.x(tweak, type.b)
                        kotlin.reflect.jvm.internal.impl.protobuf.m_2.k(output, type, element)
                    }
                }
            } else if (type === u0_2.GROUP) {
                output.x(tweak, 3)
                (extensionValue as kotlin.reflect.jvm.internal.impl.protobuf.c0_2).a(output)
                output.x(tweak, 4)
            } else {
                output.x(tweak, type.b)
                kotlin.reflect.jvm.internal.impl.protobuf.m_2.k(output, type, extensionValue)
            }

            // Once the iterator is exhausted, secondary becomes null, so any later call returns at
            // once.
            if (iterator.hasNext()) {
                this.secondary = iterator.next() as Map.Entry<*, *>
            } else {
                this.secondary = null
            }
        }
    }
}
