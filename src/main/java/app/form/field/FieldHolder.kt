/*
 * Self-typed marker with no members, implemented by FieldBuilder and FormField.
 */
package app.form.field

interface FieldHolder<T : FieldHolder<T>>
