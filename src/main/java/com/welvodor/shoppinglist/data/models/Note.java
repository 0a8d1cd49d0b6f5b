/*
 * Describes one row of tbl_List, with each private field mapped to a column of the same or a
 * different name. Room reads and writes the fields through the getters and setters. The three
 * constructors fill different subsets of fields and leave the rest at Java defaults (0, false or
 * null). serial_no is never set by a constructor, so it stays 0 and the database assigns it on
 * insert.
 */
package com.welvodor.shoppinglist.data.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_List")
public class Note {

    /**
     * With autoGenerate, a value of 0 lets SQLite pick the next key on insert; setting a non-zero
     * value inserts that exact key.
     */
    @PrimaryKey(autoGenerate = true)
    private int serial_no;
    /**
     * The field called id is stored in c_group and is not the primary key; several rows may share
     * it.
     */
    @ColumnInfo(name = "c_group")
    private long id;
    @ColumnInfo(name = "c_note")
    private String note;
    @ColumnInfo(name = "c_date")
    private String date;
    @ColumnInfo(name = "c_title")
    private String title;
    /**
     * Stored as INTEGER 0 or 1.
     */
    @ColumnInfo(name = "c_type")
    private boolean type;
    @ColumnInfo(name = "c_serial")
    private int c_serial;
    @ColumnInfo(name = "c_flag")
    private boolean c_flag;
    @ColumnInfo(name = "c_buy")
    private boolean c_buy;
    @ColumnInfo(name = "c_price")
    private int c_price;
    /**
     * No constructor sets this field; it stays 0 until setC_priceTotal is called.
     */
    @ColumnInfo(name = "c_priceTotal")
    private int c_priceTotal;

    /**
     * c_price, c_buy, c_flag and c_priceTotal keep their defaults of 0 or false.
     */
    public Note(long id, String title, String note, String date, boolean type, int c_serial) {
        this.id = id;
        this.note = note;
        this.date = date;
        this.type = type;
        this.title = title;
        this.c_serial = c_serial;
    }

    /**
     * Same as the six-argument form plus price and bought state. c_flag and c_priceTotal stay at
     * their defaults.
     */
    public Note(long id, String title, String note, String date, boolean type, int c_serial, int c_price, boolean c_buy) {
        this.id = id;
        this.note = note;
        this.date = date;
        this.type = type;
        this.title = title;
        this.c_serial = c_serial;
        this.c_price = c_price;
        this.c_buy = c_buy;
    }

    /**
     * title stays null and c_serial stays 0.
     */
    public Note(long id, String note, String date, boolean type) {
        this.id = id;
        this.note = note;
        this.date = date;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(int serial_no) {
        this.serial_no = serial_no;
    }

    public void setC_serial(int c_serial) {
        this.c_serial = c_serial;
    }

    public int getC_serial() {
        return c_serial;
    }

    public boolean isC_flag() {
        return c_flag;
    }

    public void setC_flag(boolean c_flag) {
        this.c_flag = c_flag;
    }

    public boolean isC_buy() {
        return c_buy;
    }

    public void setC_buy(boolean c_buy) {
        this.c_buy = c_buy;
    }

    public int getC_price() {
        return c_price;
    }

    public void setC_price(int c_price) {
        this.c_price = c_price;
    }

    public int getC_priceTotal() {
        return c_priceTotal;
    }

    public void setC_priceTotal(int c_priceTotal) {
        this.c_priceTotal = c_priceTotal;
    }
}
