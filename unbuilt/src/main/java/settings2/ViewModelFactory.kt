/*
 * Holds one untyped delegate and serves several roles through it. It acts as a ViewModel factory,
 * a source of preference editors, an event forwarder, a provider, and a descriptor visitor that
 * turns function and property declarations into reflection objects. Each role casts delegate to
 * the type it needs, so an instance only works in the role its delegate fits.
 * SharedPreferencesEditor creates one empty and later sets its delegate to a CachedProvider, which
 * get then reads.
 */
package settings2

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.gms.internal.ads.wh1

import descriptorimpl.ClassDeclaration
import descriptorimpl.ConstructorDeclaration
import descriptorimpl.ModuleDeclaration
import descriptorimpl.PackageFragmentDeclaration
import descriptorimpl.PackageViewDeclaration
import descriptorimpl.PropertyDeclaration
import descriptorimpl.PropertyGetterDeclaration
import descriptorimpl.PropertySetterDeclaration
import descriptorimpl.ReceiverParameterDeclaration
import descriptorimpl.TypeAliasDeclaration
import descriptorimpl.TypeParameterDeclaration
import descriptorimpl.ValueParameterDeclaration

import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor

import dispatch.EventDispatcher

import events.Event

import handlers.EventHandler

import kotlin.reflect.KClass

import reflectimpl.ContextPropertyImpl
import reflectimpl.Property0Impl
import reflectimpl.Property1Impl

import tasks.TaskListener

open class ViewModelFactory : EventHandler, Provider, ViewModelProvider.Factory, DescriptorVisitor<Any?, Unit>, TaskListener {
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Leaves delegate null, so get throws until the delegate is assigned.
     */
    constructor()

    /**
     * Visiting declarations other than functions, constructors, accessors and properties returns
     * null, so they produce no reflection object.
     */
    override fun visitPackageView(descriptor: PackageViewDeclaration, data: Unit): Any? {
        return null
    }

    /**
     * Both the KClass overload and the extras overload end in create(Class), so the extras are
     * ignored.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDeclaration, data: Unit): Any? {
        return null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    /**
     * delegate must be a function with no arguments. Because of type erasure, the cast to T is
     * unchecked, so a model of the wrong class only fails where the caller uses it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = (delegate as () -> Any?).invoke()
        return model as T
    }

    /**
     * Each call opens a new editor on the delegate's preferences; changes are written only when
     * apply is called on the returned wrapper.
     */
    fun edit(): SharedPreferencesEditor {
        val editor: SharedPreferences.Editor = (delegate as SharedPreferences).edit()
        return SharedPreferencesEditor(editor)
    }

    override fun onEvent(event: Event) {
        (delegate as EventDispatcher).dispatch(event)
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDeclaration, data: Unit): Any? {
        return null
    }

    /**
     * Constructors, getters and setters are all treated as functions, so each yields a
     * ReflectedFunction bound to the same container.
     */
    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Unit): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitPropertySetter(descriptor: PropertySetterDeclaration, data: Unit): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitModule(descriptor: ModuleDeclaration, data: Unit): Any? {
        return null
    }

    override fun visitPropertyGetter(descriptor: PropertyGetterDeclaration, data: Unit): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitTypeParameter(descriptor: TypeParameterDeclaration, data: Unit): Any? {
        return null
    }

    /**
     * Chooses the reflection class by mutability and by how many receivers the property has.
     */
    override fun visitProperty(descriptor: PropertyDeclaration, data: Unit): Any? {
        val container = delegate as reflectimpl.DeclarationContainer
        val contextReceivers: Collection<*> = descriptor.contextReceiverParameters
        // -1 marks a property with context receivers, otherwise the number of receivers.
        val receiverCount: Int
        // Context receivers take precedence: any context receiver gives -1, whatever the extension
        // and dispatch receivers are.
        if (!contextReceivers.isEmpty()) {
            receiverCount = -1
        } else {
            // Example: a val declared inside a class with an extension receiver counts 1 + 1 = 2
            // and becomes Property2Impl, while a top-level var with no receivers counts 0 and
            // becomes MutableProperty0Impl.
            receiverCount = (if (descriptor.extensionReceiver != null) 1 else 0) + (if (descriptor.dispatchReceiver != null) 1 else 0)
        }
        if (descriptor.isVar) {
            if (receiverCount == -1) {
                return reflectimpl.ContextMutablePropertyImpl(container, descriptor)
            }
            if (receiverCount == 0) {
                return reflectimpl.MutableProperty0Impl(container, descriptor)
            }
            if (receiverCount == 1) {
                return reflectimpl.MutableProperty1Impl(container, descriptor)
            }
            if (receiverCount == 2) {
                return reflectimpl.MutableProperty2Impl(container, descriptor)
            }
        } else {
            if (receiverCount == -1) {
                return ContextPropertyImpl(container, descriptor)
            }
            if (receiverCount == 0) {
                return Property0Impl(container, descriptor)
            }
            if (receiverCount == 1) {
                return Property1Impl(container, descriptor)
            }
            if (receiverCount == 2) {
                return reflectimpl.Property2Impl(container, descriptor)
            }
        }
        throw wh1("Unsupported property: $descriptor")
    }

    override fun visitClass(descriptor: ClassDeclaration, data: Unit): Any? {
        return null
    }

    override fun visitValueParameter(descriptor: ValueParameterDeclaration, data: Unit): Any? {
        return null
    }

    override fun visitFunction(descriptor: FunctionDescriptor, data: Unit): Any? {
        return reflectimpl.ReflectedFunction(delegate as reflectimpl.DeclarationContainer, descriptor)
    }

    override fun visitTypeAlias(descriptor: TypeAliasDeclaration, data: Unit): Any? {
        return null
    }

    /**
     * Throws IllegalStateException while delegate is null, that is, before
     * SharedPreferencesEditor's constructor assigns it. After that, each call is forwarded to the
     * CachedProvider.
     */
    override fun get(): Any? {
        val provider = delegate as CachedProvider?
        if (provider == null) {
            throw IllegalStateException()
        }
        return provider.get()
    }
}
