/*
 * Read-only list over an enum constant array, holding the array reference it is given. Membership
 * and index lookups do not scan; they check whether the slot at the constant's ordinal holds that
 * same constant.
 */
package util.enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EnumEntryList extends AbstractList implements EnumEntries, Serializable {
    public final Enum[] entries;

    public EnumEntryList(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    public boolean containsEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // getOrNull gives null past the end, so an ordinal of 5 in a 3-entry list yields false
        // rather than an exception.
        return ((Enum) ArraysKt.getOrNull(this.entries, element.ordinal())) == element;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        return containsEntry((Enum) element);
    }

    @Override
    public Enum get(int index) {
        // Any index outside 0 to size minus 1 throws IndexOutOfBoundsException.
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, this.entries.length);
        return this.entries[index];
    }

    public int indexOfEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        // A constant from another enum whose ordinal lands inside the array fails the identity
        // check and gives -1.
        if (((Enum) ArraysKt.getOrNull(this.entries, ordinal)) != element) {
            return -1;
        }
        return ordinal;
    }

    public int indexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return indexOf(element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        return indexOfEntry((Enum) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        // Gives the same ordinal-based result as indexOf.
        return indexOfElement((Enum) element);
    }
}
