/*
 * Orders solver variables by ascending id, returning the difference of the two ids.
 */
package solver;

import java.util.Comparator;

public final class VariableComparator implements Comparator
{

    @Override
    public final int compare( Object lhs, Object rhs )
    {
        SolverVariable first = (SolverVariable)lhs;
        SolverVariable second = (SolverVariable)rhs;
        return first.id - second.id;
    }
}
