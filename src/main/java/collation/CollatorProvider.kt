package collation

import java.text.Collator

/**
 * Each thread's Collator takes the default locale at its first use, so a later locale change does
 * not reach that thread.
 */
object CollatorProvider {
    /** One Collator per thread (Collator is not thread-safe), for the default locale. */
    val collator: ThreadLocal<Collator> = ThreadLocal.withInitial { Collator.getInstance() }
}
