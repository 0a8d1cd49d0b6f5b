/*
 * Declares the Room queries and updates on the Note table. They list rows by group, flag or buy
 * state, sum prices, rename a group, and change one row's buy state and price by Word_ID.
 */
package com.welvodor.shoppinglist.presenter;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welvodor.shoppinglist.data.models.Note;

import java.util.List;

@Dao
public interface NoteDao {
    @Query("SELECT * FROM Note")
    List<Note> getAll();

    @Query("SELECT * FROM Note WHERE Group_ID= :groupId")
    List<Note> getAllByGroupID(Long groupId);

    @Query("SELECT * FROM Note WHERE Group_Flag= :groupFlag")
    List<Note> getAllByGroup_Flag_ID(boolean groupFlag);

    @Query("DELETE FROM Note WHERE Group_ID= :groupId")
    void deleteByGroupId(Long groupId);

    @Query("SELECT * FROM Note WHERE Group_ID= :groupId And Buy= :buy")
    List<Note> getAllByGroup_ID_Buy(Long groupId,boolean buy);

    /**
     * Runs the same query as the boolean version; Room binds booleans as 0 or 1, so this one
     * matches when given an int of 0 or 1.
     */
    @Query("SELECT * FROM Note WHERE Group_ID= :groupId And Buy= :buy")
    List<Note> getAllByGroup_ID_Buy1(Long groupId,int buy);

    /**
     * Returns one row per Group_ID among rows with Flag 1, with the price sum in C_PriceSum;
     * SQLite takes Title and Buy from one row of each group.
     */
    @Query("SELECT Group_ID, Title, Flag, Buy,sum(C_Price) as C_PriceSum  from Note where Flag =1 group by Group_ID")
    List<Note> getAllWithTotalPrice();

    @Query("SELECT SUM(C_Price) from Note where Group_ID = :groupId and Buy= :buy")
    int getTotalPrice(Long groupId, boolean buy);

   @Insert
   void insertNote(Note... note);

    @Update
    public void updateWord(Note... note);

    /**
     * Renames every row that shares the group id, not a single item.
     */
    @Query("UPDATE Note SET Title = :title WHERE Group_Id= :id")
    void updateTitle(String title, Long id);

    @Query("UPDATE Note SET Buy = :buy where Word_ID = :id")
    void updateBuy(boolean buy,int id);

    @Query("UPDATE Note SET C_Price= :price where Word_ID = :id")
    void updatePrice(int price,int id);

    @Query("UPDATE Note SET Buy = :buy, C_Price= :price where Word_ID = :id")
    void updateBuyOrNotWithPrice(boolean buy,int id,int price);

    @Query("UPDATE Note SET Group_Flag= :flag where id = :id")
    void updateFlag(boolean flag,Long id);

    @Delete
    public void deleteNote(Note note);
}
