/*
 * Contract for producing a Size, possibly suspending until it is known.
 */
package view.sizing

interface SizeResolver {


    suspend fun resolveSize(): Size

}
