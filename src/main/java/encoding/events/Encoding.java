/*
 * Value type wrapping a non-null name. Two instances are equal exactly when their names are equal,
 * and the hash depends on the name alone, so equal instances hash alike.
 */
package encoding.events;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Encoding)) {
            return false;
        }

        Encoding other = (Encoding) obj;
        return this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Example: a name whose hashCode is 97 gives 1000003 ^ 97 = 999970.
        h ^= this.name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
