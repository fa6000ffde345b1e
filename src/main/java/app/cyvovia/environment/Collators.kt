package app.cyvovia.environment

import java.text.Collator

// One collator per thread for SortingComparator; Collator instances are not thread-safe.
internal val collatorCache: ThreadLocal<Collator> = ThreadLocal.withInitial { Collator.getInstance() }
