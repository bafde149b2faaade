package com.talvaren.android.common_for_app;

import java.util.HashMap;
import java.util.List;

/**
 * The members of the R8-merged class NumberFormatUtils that reach internals of the sqflite Flutter
 * plugin (obfuscated classes no served version has), and the two interfaces of other libraries it
 * was merged with (Play services' r_2 and factory.ObjectFactory, none of whose methods are left). It
 * can't compile, so it stays out of the build; nothing in the app calls it.
 */
final class NumberFormatUtilsLeftOut {
    /**
     * The returned map has the same two keys read from the operation, sql and arguments, after
     * both pass through the command object.
     */
    public static HashMap buildSqlMap(com.tekartik.sqflite.operation.d_2 operation) {
        com.tekartik.sqflite.r_2 command = new com.tekartik.sqflite.r_2((String) ((com.tekartik.sqflite.operation.a_2) operation).a("sql"), (List) ((com.tekartik.sqflite.operation.a_2) operation).a("arguments"));
        HashMap map = new HashMap();
        map.put("sql", command.c());
        map.put("arguments", command.b());
        return map;

    }
}
