/*
 * Adapts one untyped target to several roles, and each method casts target to the type it needs.
 * apply needs a SharedPreferences.Editor, lock and unlock need a ReentrantLock, findClassData
 * needs a package-fragment provider, injector needs a ViewModelFactory, and get needs a
 * ValueSource. A method only works when target fits its role; other methods throw
 * ClassCastException. The second constructor builds a ViewModelFactory and wires it into the
 * providers of an AdsComponent.
 */
package settings2

import android.app.Application
import android.content.SharedPreferences

import deserialization.ClassData
import deserialization.ClassDataFinder

import deserialized.DeserializedPackageFragment

import descriptors.PackageFragmentProvider
import descriptors.PackageFragments

import inject.InstanceProvider

import java.util.concurrent.locks.ReentrantLock

import names.ClassId

import storage.StorageLock

import tasks.TaskSource

import wiring.LinkedProvider

open class SharedPreferencesEditor : Handle, Provider, ClassDataFinder, StorageLock, TaskSource {
    @JvmField
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Casts the component's second, third, fourth, sixth and eighth slots, so the component must
     * come from AdsComponent(Application); an instance from another constructor fails these casts.
     */
    constructor(component: AdsComponent, module: ComponentModule?) {
        val instanceProvider = component.second as InstanceProvider
        val applicationProvider = CachedProvider.of(SharedPreferencesEditor(instanceProvider))
        // A null module throws after applicationProvider is built but before target is set.
        if (module == null) {
            throw NullPointerException("instance cannot be null")
        }
        val moduleProvider = InstanceProvider(module)
        target = ViewModelFactory()
        val appInstanceProvider = component.second as InstanceProvider
        val sixthProvider = component.sixth as CachedProvider
        val dependentProvider = component.eighth as DependentProvider
        val thirdProvider = component.third as CachedProvider
        val firstBinding = androidx.appcompat.widget.ColorPickerBinding(appInstanceProvider, applicationProvider, sixthProvider, dependentProvider, target, thirdProvider, 3)
        val delegateFactory = target
        val linkedProvider = LinkedProvider(9, applicationProvider, firstBinding)
        val fourthProvider = component.fourth as CachedProvider
        val cachedBinding = CachedProvider.of(androidx.appcompat.widget.ColorPickerBinding(appInstanceProvider, fourthProvider, applicationProvider, thirdProvider, moduleProvider, linkedProvider, 2))
        // The delegate may be set only once.
        if ((delegateFactory as ViewModelFactory).delegate as CachedProvider? != null) {
            throw IllegalStateException()
        }
        // target was given to firstBinding while its delegate was still null. Setting the delegate
        // here, after cachedBinding exists, links the factory and both bindings to one another.
        delegateFactory.delegate = cachedBinding
    }

    fun apply() {
        (target as SharedPreferences.Editor).apply()
    }

    /**
     * Returns the first non-null result, in the order packageFragments yields fragments, and skips
     * fragments of other kinds. It returns null when no deserialized fragment knows the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        for (fragment in PackageFragments.packageFragments(target as PackageFragmentProvider, classId.packageFqName)) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    fun injector(): Injector {
        return (target as ViewModelFactory).get() as Injector
    }

    /**
     * Calls must be paired with unlock on the same thread; a ReentrantLock throws
     * IllegalMonitorStateException when a thread that does not hold it unlocks.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    /**
     * A new ApplicationWrapper is created on each call, around the Application that target yields.
     */
    override fun get(): Any? {
        val application = (target as ValueSource).get() as Application
        return ApplicationWrapper(application)
    }
}
