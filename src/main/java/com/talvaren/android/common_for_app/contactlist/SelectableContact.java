/*
 * Pairs a name with a selection flag that clearSelection resets to false.
 */
package com.talvaren.android.common_for_app.contactlist;

public final class SelectableContact {
     String name;
     boolean selected = false;


     public void setName(String name) {
         this.name = name;
     }

     public void clearSelection() {
         selected = false;
     }
 }
