/*
 * Presents a fixed array of enum constants as a random-access list. Lookups by value use the
 * constant's ordinal as a direct array position and check the element found there by identity,
 * instead of scanning the array.
 */
package app.enums;

import j8.AbstractList;
import j8.Companion;
import j8.l_2;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntriesList extends AbstractList implements EnumEntries, RandomAccess, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] enumArr) {
        super(0);
        // Calling getClass dereferences the array, so a null argument fails here rather than on
        // first use.
        enumArr.getClass();
        this.entries = enumArr;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum r4 = (Enum) obj;
        Enum[] enumArr = this.entries;
        // The element taken at the argument's ordinal must be the very same object; a constant
        // that merely shares that ordinal does not count as present.
        return ((Enum) l_2.m0(r4.ordinal(), enumArr)) == r4;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final Object get(int i) {
        Companion companion = AbstractList.Companion;
        Enum[] enumArr = this.entries;
        int length = enumArr.length;
        companion.getClass();
        Companion.b(i, length);
        return enumArr[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum r4 = (Enum) obj;
        int ordinal = r4.ordinal();
        Enum[] enumArr = this.entries;
        // A non-enum argument, or one whose slot holds a different object, gives -1; otherwise the
        // ordinal itself is the index.
        if (((Enum) l_2.m0(ordinal, enumArr)) != r4) {
            return -1;
        }
        return ordinal;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum r4 = (Enum) obj;
        int ordinal = r4.ordinal();
        Enum[] enumArr = this.entries;
        if (((Enum) l_2.m0(ordinal, enumArr)) != r4) {
            return -1;
        }
        return ordinal;
    }
}
