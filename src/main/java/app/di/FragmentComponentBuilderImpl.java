/*
 * Serves two roles. Built with three components, it is the Hilt fragment component builder:
 * fragment() stores the fragment and build() checks it and creates a FragmentComponentImpl. Built
 * with no arguments, its fields hold a node pool, an adjacency map, a result list and a path set,
 * and visit() performs a depth-first topological sort over them.
 */
package app.di;

import dagger.internal.Preconditions;

import androidx.collection.SimpleArrayMap;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.core.util.Pools;

// The no-arg form is used as a dependency graph instead: a node pool, an adjacency map,
// the sort result and the set of nodes on the current path.
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    /**
     * Holds the application component in the builder form, and a pool of capacity 10 in the graph
     * form.
     */
    public final Object bindingsMap;
    public final Object dependencyMap;
    public final Object orderedList;
    public Object fragment;

    public FragmentComponentBuilderImpl(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
        this.bindingsMap = applicationComponent;
        this.dependencyMap = retainedComponent;
        this.orderedList = activityComponent;
    }

    @Override
    public FragmentComponent build() {
        // Fails if fragment() was never called.
        Preconditions.checkBuilderRequirement((Fragment) this.fragment, Fragment.class);
        return new FragmentComponentImpl((ApplicationComponent) this.bindingsMap, (ActivityRetainedComponentImpl) this.dependencyMap, (ActivityComponentImpl) this.orderedList);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Calling getClass rejects a null fragment with a NullPointerException.
        fragment.getClass();
        this.fragment = fragment;
        return this;
    }

    // Depth-first visit that adds each node after its dependencies.
    public void visit(Object obj, ArrayList arrayList, HashSet hashSet) {
        // A node already in the result list has been fully handled, so a second visit adds
        // nothing.
        if (!arrayList.contains(obj)) {
            // A node still on the current path means the walk has come back to it, so there is a
            // cycle.
            if (hashSet.contains(obj)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            // Marks the node as on the path before descending into its dependencies.
            hashSet.add(obj);
            // Reads the adjacency map, so visit needs an instance made with the no-arg
            // constructor. For example, with a→[b] and b→[c], visit(a) appends c, then b, then a.
            ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.dependencyMap).get(obj);
            if (arrayList2 != null) {
                int size = arrayList2.size();
                for (int i = 0; i < size; i++) {
                    visit(arrayList2.get(i), arrayList, hashSet);
                }
            }
            // Removing the node from the path set before adding it lets later branches reach it
            // without a false cycle.
            hashSet.remove(obj);
            arrayList.add(obj);
        }
    }

    /**
     * Graph form: the fragment field holds the set of nodes on the current path.
     */
    public FragmentComponentBuilderImpl() {
        this.bindingsMap = new Pools.SimplePool(10);
        this.dependencyMap = new SimpleArrayMap();
        this.orderedList = new ArrayList();
        this.fragment = new HashSet();
    }
}
