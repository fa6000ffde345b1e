/*
 * Keeps a goal row for a linear solver: a list of variables, each carrying nine coefficient
 * values, plus an inherited constant. updateFromRow substitutes another row into the goal, adding
 * or dropping variables as their values change. pickPivot picks, among unused variables whose
 * highest nonzero value is negative, the one whose values compare lowest from index 8 down. The
 * cursor is a shared scratch slot overwritten by pickPivot, updateFromRow and toString.
 */
package solver;

import com.google.android.gms.internal.ads.aO;

import java.util.Arrays;

public final class GoalRow extends SolverRow
{
    /**
     * Goal variables; only the first size entries are live.
     */
    public SolverVariable[] variables;
    public SolverVariable[] sortedVariables;
    public int size;
    public GoalCursor cursor;

    @Override
    public final SolverVariable pickPivot( boolean[] used )
    {
        int best = -1;

        outer:
        for( int i = 0; i < size; i++ )
        {
            SolverVariable v = variables[ i ];
            // used is indexed by variable id, so it must be longer than the largest id.
            if( used[ v.id ] )
                continue;
            cursor.variable = v;
            if( best == -1 )
            {
                // The first candidate needs its highest nonzero value to be negative. A positive
                // one skips it, and nine zeros leave best unset.
                for( int j = 8; j >= 0; j-- )
                {
                    float rc = cursor.variable.values[ j ];
                    if( rc > 0 )
                        continue outer;
                    if( rc < 0 )
                    {
                        best = i;
                        break;
                    }
                }
            }
            else
            {
                SolverVariable b = variables[ best ];
                // A later candidate replaces best only if its value is smaller at the first index,
                // counting down from 8, where the two differ; equal vectors keep the earlier one.
                // pickPivot returns null if no candidate qualifies.
                for( int j = 8; j >= 0; j-- )
                {
                    float ref = b.values[ j ];
                    float rc = cursor.variable.values[ j ];

                    if( rc != ref )
                    {
                        if( rc < ref )
                        {
                            best = i;
                            break;
                        }
                        else
                        {
                            continue outer;
                        }
                    }
                }
            }
        }
        if( best == -1 )
        {
            return null;
        }
        return variables[ best ];
    }

    public GoalRow( aO cache )
    {
        super( cache );
    }

    @Override
    public final boolean isEmpty()
    {
        return ( size == 0 );
    }

    @Override
    public final void updateFromRow( LinearSystem system, SolverRow goalRow, boolean removeFromDefinition )
    {
        // A row with no defining variable leaves the goal untouched.
        SolverVariable goalVariable = goalRow.variable;
        if( goalVariable == null )
        {
            return;
        }
        SolverRow.VariableSet vars = goalRow.variableSet;
        int size = vars.size();
        for( int i = 0; i < size; i++ )
        {
            SolverVariable var = vars.getVariable( i );
            float amount = vars.getVariableValue( i );
            cursor.variable = var;
            // A variable already in the goal gets amount times the row variable's values added.
            // Results within 0.0001 of zero snap to 0, and if all nine end at 0 the variable
            // leaves the goal.
            if( var.inGoal )
            {
                boolean empty = true;
                for( int j = 0; j < 9; j++ )
                {
                    cursor.variable.values[ j ] += amount * goalVariable.values[ j ];
                    if( Math.abs( cursor.variable.values[ j ] ) < 0.0001f )
                    {
                        cursor.variable.values[ j ] = 0;
                    }
                    else
                    {
                        empty = false;
                    }
                }
                if( empty )
                {
                    SolverVariable v = cursor.variable;
                    removeFromGoal( v );
                }
            }
            else
            {

                // A new variable's values are overwritten, not added to: each becomes amount times
                // the row variable's value, small products snap to 0, and then the variable joins
                // the goal.
                for( int j = 0; j < 9; j++ )
                {
                    if( goalVariable.values[ j ] != 0 )
                    {
                        float value = amount * goalVariable.values[ j ];
                        if( Math.abs( value ) < 0.0001f )
                        {
                            value = 0;
                        }
                        cursor.variable.values[ j ] = value;
                    }
                    else
                    {
                        cursor.variable.values[ j ] = 0;
                    }
                }
                addToGoal( var );

            }
            // With amounts 2 and -1 and a row constant of 3, the constant changes by 6 and then by
            // -3.
            constant += goalRow.constant * amount;
        }
        // The substituted variable is taken out last, after its values have been used for every
        // term.
        removeFromGoal( goalVariable );
    }

    /**
     * Appends without checking for duplicates; updateFromRow calls it only for variables whose
     * inGoal is false.
     */
    public final void addToGoal( SolverVariable variable )
    {
        int size = this.size + 1;
        if( size > this.variables.length )
        {
            SolverVariable[] tmpV = Arrays.copyOf( variables, this.variables.length * 2 );
            this.variables = tmpV;
            this.sortedVariables = Arrays.copyOf( tmpV, tmpV.length * 2 );
        }
        SolverVariable[] vries = this.variables;
        int index = this.size;
        vries[ index ] = variable;
        this.size++;
        if( this.size > 1 && variables[ this.size - 1 ].id > variable.id )
        {
            for( int i = 0; i < this.size; i++ )
            {
                this.sortedVariables[ i ] = this.variables[ i ];
            }
            Arrays.sort( this.sortedVariables, 0, this.size, new VariableComparator() );
            for( int i = 0; i < this.size; i++ )
            {
                this.variables[ i ] = this.sortedVariables[ i ];
            }
        }
        variable.inGoal = true;
        variable.addGoalRow( this );
    }

    public final void removeFromGoal( SolverVariable v )
    {
        // Finds v by identity, shifts the later entries one place left to keep their order, and
        // clears inGoal; a variable not in the list changes nothing.
        for( int i = 0; i < size; i++ )
        {
            if( variables[ i ] == v )
            {
                for( int j = i; j < size - 1; j++ )
                {
                    variables[ j ] = variables[ j + 1 ];
                }
                size--; // remove last variable from list.
                v.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString()
    {
        // Lists the constant, then each variable through the cursor, which is left pointing at the
        // last variable.
        String str = " goal -> (" + constant + ") : ";
        for( int i = 0; i < size; i++ )
        {
            SolverVariable v = variables[ i ];
            cursor.variable = v;
            str += cursor + " ";
        }
        return str;
    }

    /**
     * Prints the nine values of the variable it points at in brackets, followed by the variable
     * itself; with no variable it prints "[ ] null".
     */
    public final class GoalCursor
    {
        public SolverVariable variable;

        @Override
        public final String toString()
        {
            String str = "[ ";
            if( variable != null )
            {
                for( int j = 0; j < 9; j++ )
                {
                    str += variable.values[ j ] + " ";
                }
            }
            str += "] " + variable;
            return str;
        }
    }
}
