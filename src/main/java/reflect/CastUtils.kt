package reflect

import kotlin.reflect.KClass

/**
 * Casts the value to the type of this class, throwing [ClassCastException] if it is not an instance.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.cast(value: Any?): T {
    // isInstance is false for null, so null always throws.
    if (!this.isInstance(value))
        throw ClassCastException("Value cannot be cast to $qualifiedName")
    return value as T
}
