// Stand-in for ZBar's com.yanzhenjie.zbar.SymbolSet: the symbols of one scan (from zxing results), iterable.
package com.yanzhenjie.zbar;

import com.google.zxing.Result;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolSet extends AbstractCollection<Symbol> {
    private final List<Symbol> symbols = new ArrayList<>();

    SymbolSet(Result[] results) {
        for (Result r : results) symbols.add(new Symbol(r.getText()));
    }

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }

    @Override
    public int size() {
        return symbols.size();
    }
}
