/*
 * Maps Note objects to rows of the tbl_List table and back. Every query runs through Room's
 * DBUtil.performBlocking on the RoomDatabase given to the constructor. Writes of whole entities go
 * through three statement adapters built once in the constructor. The named queries each prepare
 * their own statement, bind arguments in placeholder order starting at index 1, step it, and close
 * it in a finally block. Reads look up column positions by name, then step through rows, turning
 * stored 0/1 integers into booleans and narrowing longs to ints before building each Note.
 */
package com.welvodor.shoppinglist.presenter;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.welvodor.shoppinglist.data.models.Note;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl implements NoteDao {
  // The single database handle shared by every method; all work reaches it only through
  // DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertNote call.
  private final EntityInsertAdapter<Note> __insertAdapterOfNote;

  // Used by deleteNote; it matches rows by serial_no alone, so the other fields of the passed Note
  // play no part in choosing the row.
  private final EntityDeleteOrUpdateAdapter<Note> __deleteAdapterOfNote;

  // Used by updateWord; it rewrites every column of the row whose serial_no equals the entity's
  // own serial_no.
  private final EntityDeleteOrUpdateAdapter<Note> __updateAdapterOfNote;

  // Stores the database and builds the three adapters; no statement is prepared or run until a DAO
  // method is called.
  public NoteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNote = new EntityInsertAdapter<Note>() {
      @Override
      protected String createQuery() {
        // INSERT OR ABORT makes a constraint clash fail the statement, and the error is thrown out
        // of insertNote. nullif(?, 0) turns a serial_no of 0 into NULL, so a Note still holding 0
        // does not store the literal 0 as its key.
        return "INSERT OR ABORT INTO `tbl_List` (`serial_no`,`c_group`,`c_note`,`c_date`,`c_title`,`c_type`,`c_serial`,`c_flag`,`c_buy`,`c_price`,`c_priceTotal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Note entity) {
        // Positions 1 to 11 are matched to the column list in createQuery by position alone;
        // moving a bind without moving its column writes the value into a different column.
        statement.bindLong(1, entity.getSerial_no());
        // getId supplies the c_group column, the same value that reads pass back as the first Note
        // constructor argument.
        statement.bindLong(2, entity.getId());
        // Nullable text is bound as SQL NULL instead of being passed to bindText.
        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNote());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDate());
        }
        // Booleans are stored as 1 or 0; reads treat any non-zero value as true.
        final int _tmp = entity.getType() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getC_serial());
        final int _tmp_1 = entity.isC_flag() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isC_buy() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        // Ints widen to long for binding, so no range is lost on the way in.
        statement.bindLong(10, entity.getC_price());
        statement.bindLong(11, entity.getC_priceTotal());
      }
    };
    this.__deleteAdapterOfNote = new EntityDeleteOrUpdateAdapter<Note>() {
      @Override
      protected String createQuery() {
        // Removes the rows whose serial_no matches; if none match, nothing changes and no error is
        // raised.
        return "DELETE FROM `tbl_List` WHERE `serial_no` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Note entity) {
        // Only the key is bound, so serial_no is the only field of the passed Note that matters
        // here.
        statement.bindLong(1, entity.getSerial_no());
      }
    };
    this.__updateAdapterOfNote = new EntityDeleteOrUpdateAdapter<Note>() {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT sets all eleven columns, serial_no included, and picks the target row by
        // that same serial_no in the WHERE clause.
        return "UPDATE OR ABORT `tbl_List` SET `serial_no` = ?,`c_group` = ?,`c_note` = ?,`c_date` = ?,`c_title` = ?,`c_type` = ?,`c_serial` = ?,`c_flag` = ?,`c_buy` = ?,`c_price` = ?,`c_priceTotal` = ? WHERE `serial_no` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Note entity) {
        // Positions 1 to 11 mirror the insert binder; position 12 is the WHERE key.
        statement.bindLong(1, entity.getSerial_no());
        statement.bindLong(2, entity.getId());
        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNote());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDate());
        }
        final int _tmp = entity.getType() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getC_serial());
        final int _tmp_1 = entity.isC_flag() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isC_buy() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        statement.bindLong(10, entity.getC_price());
        statement.bindLong(11, entity.getC_priceTotal());
        // Binding the same serial_no used in SET keeps the key unchanged; the entity must already
        // carry the serial_no of a stored row, or no row is updated.
        statement.bindLong(12, entity.getSerial_no());
      }
    };
  }

  @Override
  public void insertNote(final Note... notes) {
    // The arguments are database, read-only flag and transaction flag: false, true gives a
    // writable connection inside a transaction, so a failure on one of several notes ends the
    // whole call with an exception.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Runs the cached insert statement once per element of notes; an empty array inserts
      // nothing.
      this.__insertAdapterOfNote.insert(_connection, notes);
      // The block must return a value, so void writes return null.
      return null;
    });
  }

  @Override
  public void deleteNote(final Note note) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handle binds this note's serial_no and runs the delete once.
      this.__deleteAdapterOfNote.handle(_connection, note);
      return null;
    });
  }

  @Override
  public void updateWord(final Note... note) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handleMultiple runs the update once per element, all within the one transaction opened
      // above.
      this.__updateAdapterOfNote.handleMultiple(_connection, note);
      return null;
    });
  }

  @Override
  public List<Note> getAll() {
    // GROUP BY c_group with SELECT * yields one row per group, and SQLite fills the other columns
    // from one row of that group. Each entry therefore stands for a group, and groups are listed
    // by that row's serial_no, highest first.
    final String _sql = "SELECT * FROM tbl_List Group By tbl_List.c_group Order By tbl_List.serial_no DESC";
    // true, false asks for a read-only connection without a transaction.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      // The statement is closed in the finally block whether mapping ends normally or throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are looked up by name once, before the loop; a column missing from the result
        // throws here instead of yielding wrong values.
        final int _columnIndexOfSerialNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_no");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_group");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_note");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_date");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_type");
        final int _columnIndexOfCSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_serial");
        final int _columnIndexOfCFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_flag");
        final int _columnIndexOfCBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_buy");
        final int _columnIndexOfCPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_price");
        final int _columnIndexOfCPriceTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_priceTotal");
        // An empty table gives an empty list, not null.
        final List<Note> _result = new ArrayList<Note>();
        // step returns false after the last row, which ends the loop; each pass builds exactly one
        // Note.
        while (_stmt.step()) {
          final Note _item;
          final long _tmpId;
          // The c_group value becomes the first constructor argument; the Note is built from six
          // columns, and the rest are set afterwards through setters.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpNote;
          // NULL text stays null on the Note instead of becoming an empty string.
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final boolean _tmpType;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfType));
          // 0 reads as false and any other value as true, matching the 1/0 the adapters write.
          _tmpType = _tmp != 0;
          final int _tmpCserial;
          _tmpCserial = (int) (_stmt.getLong(_columnIndexOfCSerial));
          _item = new Note(_tmpId,_tmpDate,_tmpNote,_tmpTitle,_tmpType,_tmpCserial);
          final int _tmpSerialNo;
          // serial_no is held as an int on the Note, so the long read from the column is narrowed.
          _tmpSerialNo = (int) (_stmt.getLong(_columnIndexOfSerialNo));
          _item.setSerial_no(_tmpSerialNo);
          final boolean _tmpCFlag;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCFlag));
          _tmpCFlag = _tmp_1 != 0;
          _item.setC_flag(_tmpCFlag);
          final boolean _tmpCBuy;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCBuy));
          _tmpCBuy = _tmp_2 != 0;
          _item.setC_buy(_tmpCBuy);
          final int _tmpCPrice;
          _tmpCPrice = (int) (_stmt.getLong(_columnIndexOfCPrice));
          _item.setC_price(_tmpCPrice);
          final int _tmpCPriceTotal;
          // Here c_priceTotal is copied from the table's own column, not computed.
          _tmpCPriceTotal = (int) (_stmt.getLong(_columnIndexOfCPriceTotal));
          _item.setC_priceTotal(_tmpCPriceTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same mapping as getAll, except that c_priceTotal is filled from the per-group sum
  // instead of the stored column.
  @Override
  public List<Note> getAllWithTotalPrice() {
    // Each output row carries its group's sum of c_price after the row's own columns. For a group
    // holding prices 3 and 5, that extra column is 8.
    final String _sql = "SELECT *,sum(c_price) As c_priceTotal FROM tbl_List Group By tbl_List.c_group Order By tbl_List.serial_no DESC";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfSerialNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_no");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_group");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_note");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_date");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_type");
        final int _columnIndexOfCSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_serial");
        final int _columnIndexOfCFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_flag");
        final int _columnIndexOfCBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_buy");
        final int _columnIndexOfCPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_price");
        // The sum is the last column; the table's own c_priceTotal, found first by name, is always 0.
        final int _columnIndexOfCPriceTotal = _stmt.getColumnCount() - 1;
        final List<Note> _result = new ArrayList<Note>();
        while (_stmt.step()) {
          final Note _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final boolean _tmpType;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfType));
          _tmpType = _tmp != 0;
          final int _tmpCserial;
          _tmpCserial = (int) (_stmt.getLong(_columnIndexOfCSerial));
          _item = new Note(_tmpId,_tmpDate,_tmpNote,_tmpTitle,_tmpType,_tmpCserial);
          final int _tmpSerialNo;
          _tmpSerialNo = (int) (_stmt.getLong(_columnIndexOfSerialNo));
          _item.setSerial_no(_tmpSerialNo);
          final boolean _tmpCFlag;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCFlag));
          _tmpCFlag = _tmp_1 != 0;
          _item.setC_flag(_tmpCFlag);
          final boolean _tmpCBuy;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCBuy));
          _tmpCBuy = _tmp_2 != 0;
          _item.setC_buy(_tmpCBuy);
          final int _tmpCPrice;
          _tmpCPrice = (int) (_stmt.getLong(_columnIndexOfCPrice));
          _item.setC_price(_tmpCPrice);
          final int _tmpCPriceTotal;
          // Reads the appended sum, so the Note's priceTotal is the group total, 8 in the example
          // above; a group whose prices are all NULL sums to NULL, which getLong reads as 0.
          _tmpCPriceTotal = (int) (_stmt.getLong(_columnIndexOfCPriceTotal));
          _item.setC_priceTotal(_tmpCPriceTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Note> getAllByGroupID(final Long c_group) {
    // Returns every row of one group, ordered by c_serial with the lowest first; unlike getAll, no
    // grouping collapses the rows.
    final String _sql = "SELECT * FROM tbl_List Where tbl_List.c_group = ? Order By tbl_List.c_serial";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null group binds SQL NULL, and c_group = NULL is never true, so the list comes back
        // empty.
        if (c_group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, c_group);
        }
        final int _columnIndexOfSerialNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_no");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_group");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_note");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_date");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_type");
        final int _columnIndexOfCSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_serial");
        final int _columnIndexOfCFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_flag");
        final int _columnIndexOfCBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_buy");
        final int _columnIndexOfCPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_price");
        final int _columnIndexOfCPriceTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_priceTotal");
        final List<Note> _result = new ArrayList<Note>();
        while (_stmt.step()) {
          final Note _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final boolean _tmpType;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfType));
          _tmpType = _tmp != 0;
          final int _tmpCserial;
          _tmpCserial = (int) (_stmt.getLong(_columnIndexOfCSerial));
          _item = new Note(_tmpId,_tmpDate,_tmpNote,_tmpTitle,_tmpType,_tmpCserial);
          final int _tmpSerialNo;
          _tmpSerialNo = (int) (_stmt.getLong(_columnIndexOfSerialNo));
          _item.setSerial_no(_tmpSerialNo);
          final boolean _tmpCFlag;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCFlag));
          _tmpCFlag = _tmp_1 != 0;
          _item.setC_flag(_tmpCFlag);
          final boolean _tmpCBuy;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCBuy));
          _tmpCBuy = _tmp_2 != 0;
          _item.setC_buy(_tmpCBuy);
          final int _tmpCPrice;
          _tmpCPrice = (int) (_stmt.getLong(_columnIndexOfCPrice));
          _item.setC_price(_tmpCPrice);
          final int _tmpCPriceTotal;
          _tmpCPriceTotal = (int) (_stmt.getLong(_columnIndexOfCPriceTotal));
          _item.setC_priceTotal(_tmpCPriceTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Note> getAllByGroup_Flag_ID(final boolean c_flag) {
    // Works like getAll, but only rows whose c_flag matches the argument take part in grouping. A
    // group therefore appears if at least one of its rows has that flag value.
    final String _sql = "SELECT * FROM tbl_List Where tbl_List.c_flag = ? Group By tbl_List.c_group Order By tbl_List.serial_no DESC";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is bound as 1 or 0, the form the adapters store.
        final int _tmp = c_flag ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfSerialNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_no");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_group");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_note");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_date");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_type");
        final int _columnIndexOfCSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_serial");
        final int _columnIndexOfCFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_flag");
        final int _columnIndexOfCBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_buy");
        final int _columnIndexOfCPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_price");
        final int _columnIndexOfCPriceTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_priceTotal");
        final List<Note> _result = new ArrayList<Note>();
        while (_stmt.step()) {
          final Note _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final boolean _tmpType;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfType));
          _tmpType = _tmp_1 != 0;
          final int _tmpCserial;
          _tmpCserial = (int) (_stmt.getLong(_columnIndexOfCSerial));
          _item = new Note(_tmpId,_tmpDate,_tmpNote,_tmpTitle,_tmpType,_tmpCserial);
          final int _tmpSerialNo;
          _tmpSerialNo = (int) (_stmt.getLong(_columnIndexOfSerialNo));
          _item.setSerial_no(_tmpSerialNo);
          final boolean _tmpCFlag;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCFlag));
          _tmpCFlag = _tmp_2 != 0;
          _item.setC_flag(_tmpCFlag);
          final boolean _tmpCBuy;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfCBuy));
          _tmpCBuy = _tmp_3 != 0;
          _item.setC_buy(_tmpCBuy);
          final int _tmpCPrice;
          _tmpCPrice = (int) (_stmt.getLong(_columnIndexOfCPrice));
          _item.setC_price(_tmpCPrice);
          final int _tmpCPriceTotal;
          // As in getAll, this is the stored c_priceTotal column, not a sum.
          _tmpCPriceTotal = (int) (_stmt.getLong(_columnIndexOfCPriceTotal));
          _item.setC_priceTotal(_tmpCPriceTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Note> getAllByGroup_ID_Buy(final Long c_group, final boolean c_buy) {
    // Returns one group's rows with the given bought state, in c_serial order.
    final String _sql = "SELECT * FROM tbl_List Where tbl_List.c_buy = ? And tbl_List.c_group = ? Order By tbl_List.c_serial";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // c_buy binds first because its placeholder comes first in the WHERE clause; swapping the
        // two binds would compare c_buy against the group id.
        final int _tmp = c_buy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null group binds SQL NULL, which matches no row, so the result is empty.
        if (c_group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, c_group);
        }
        final int _columnIndexOfSerialNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_no");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_group");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_note");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_date");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_type");
        final int _columnIndexOfCSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_serial");
        final int _columnIndexOfCFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_flag");
        final int _columnIndexOfCBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_buy");
        final int _columnIndexOfCPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_price");
        final int _columnIndexOfCPriceTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_priceTotal");
        final List<Note> _result = new ArrayList<Note>();
        while (_stmt.step()) {
          final Note _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final boolean _tmpType;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfType));
          _tmpType = _tmp_1 != 0;
          final int _tmpCserial;
          _tmpCserial = (int) (_stmt.getLong(_columnIndexOfCSerial));
          _item = new Note(_tmpId,_tmpDate,_tmpNote,_tmpTitle,_tmpType,_tmpCserial);
          final int _tmpSerialNo;
          _tmpSerialNo = (int) (_stmt.getLong(_columnIndexOfSerialNo));
          _item.setSerial_no(_tmpSerialNo);
          final boolean _tmpCFlag;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCFlag));
          _tmpCFlag = _tmp_2 != 0;
          _item.setC_flag(_tmpCFlag);
          final boolean _tmpCBuy;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfCBuy));
          _tmpCBuy = _tmp_3 != 0;
          _item.setC_buy(_tmpCBuy);
          final int _tmpCPrice;
          _tmpCPrice = (int) (_stmt.getLong(_columnIndexOfCPrice));
          _item.setC_price(_tmpCPrice);
          final int _tmpCPriceTotal;
          _tmpCPriceTotal = (int) (_stmt.getLong(_columnIndexOfCPriceTotal));
          _item.setC_priceTotal(_tmpCPriceTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Note> getAllByGroup_ID_Buy1(final Long c_group, final int c_buy) {
    // The inner query limits rows to the group and is aliased tbl_List, so the outer qualified
    // names refer to its columns. The outer filter keeps c_type 1 rows and rows whose c_buy equals
    // the argument. With c_buy 0, the list holds the unbought rows plus every c_type 1 row, bought
    // or not.
    final String _sql = "SELECT * FROM (SELECT * FROM tbl_List Where c_group = ?) As tbl_List Where tbl_List.c_type = 1 Or tbl_List.c_buy = ? Order By tbl_List.c_serial";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (c_group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, c_group);
        }
        _argIndex = 2;
        // The int is bound as given, with no 0/1 conversion. Against the 0/1 values the adapters
        // store, any other argument matches no c_buy, leaving only the c_type 1 rows.
        _stmt.bindLong(_argIndex, c_buy);
        final int _columnIndexOfSerialNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_no");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_group");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_note");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_date");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_type");
        final int _columnIndexOfCSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_serial");
        final int _columnIndexOfCFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_flag");
        final int _columnIndexOfCBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_buy");
        final int _columnIndexOfCPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_price");
        final int _columnIndexOfCPriceTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_priceTotal");
        final List<Note> _result = new ArrayList<Note>();
        while (_stmt.step()) {
          final Note _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final boolean _tmpType;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfType));
          _tmpType = _tmp != 0;
          final int _tmpCserial;
          _tmpCserial = (int) (_stmt.getLong(_columnIndexOfCSerial));
          _item = new Note(_tmpId,_tmpDate,_tmpNote,_tmpTitle,_tmpType,_tmpCserial);
          final int _tmpSerialNo;
          _tmpSerialNo = (int) (_stmt.getLong(_columnIndexOfSerialNo));
          _item.setSerial_no(_tmpSerialNo);
          final boolean _tmpCFlag;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCFlag));
          _tmpCFlag = _tmp_1 != 0;
          _item.setC_flag(_tmpCFlag);
          final boolean _tmpCBuy;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCBuy));
          _tmpCBuy = _tmp_2 != 0;
          _item.setC_buy(_tmpCBuy);
          final int _tmpCPrice;
          _tmpCPrice = (int) (_stmt.getLong(_columnIndexOfCPrice));
          _item.setC_price(_tmpCPrice);
          final int _tmpCPriceTotal;
          _tmpCPriceTotal = (int) (_stmt.getLong(_columnIndexOfCPriceTotal));
          _item.setC_priceTotal(_tmpCPriceTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getTotalPrice(final Long c_group, final boolean c_buy) {
    // Sums c_price over one group's rows that have the given bought state.
    final String _sql = "SELECT sum(c_price) FROM tbl_List Where tbl_List.c_buy = ? And tbl_List.c_group = ? Order By tbl_List.c_serial";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean becomes 1 or 0 to match stored c_buy values.
        final int _tmp = c_buy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (c_group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, c_group);
        }
        final int _result;
        // An aggregate without GROUP BY returns one row even when nothing matches. The sum is then
        // NULL, which getLong reads as 0, so an empty or null group yields 0.
        if (_stmt.step()) {
          final int _tmp_1;
          // Column 0 is the sum, the only column selected; it is narrowed to int for the return
          // value.
          _tmp_1 = (int) (_stmt.getLong(0));
          _result = _tmp_1;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateTitle(final String c_date, final Long c_group) {
    // Writes the same c_date into every row of the group; a null group matches no row, so nothing
    // changes.
    final String _sql = "UPDATE tbl_List SET c_date = ? Where c_group = ?";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (c_date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, c_date);
        }
        _argIndex = 2;
        if (c_group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, c_group);
        }
        // One step runs the UPDATE; it returns no rows to read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateFlag(final boolean c_flag, final Long c_group) {
    // Sets c_flag on every row of the group at once, the column that getAllByGroup_Flag_ID filters
    // on.
    final String _sql = "UPDATE tbl_List SET c_flag = ? Where c_group = ?";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = c_flag ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (c_group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, c_group);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateBuy(final boolean c_buy, final int serial_no) {
    // Targets one row by serial_no, unlike updateFlag, which changes a whole group.
    final String _sql = "UPDATE tbl_List SET c_buy = ? Where serial_no = ?";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = c_buy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, serial_no);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateBuyOrNotWithPrice(final boolean c_buy, final int c_price, final int serial_no) {
    // Sets bought state and price in one statement, so the two change together. For example,
    // updateBuyOrNotWithPrice(true, 5, 12) marks row 12 bought with price 5, which getTotalPrice
    // for its group and true then includes.
    final String _sql = "UPDATE tbl_List SET c_buy = ?, c_price = ? Where serial_no = ?";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = c_buy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, c_price);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, serial_no);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updatePrice(final int c_price, final int serial_no) {
    // Changes only c_price; the stored c_priceTotal column is left as it was.
    final String _sql = "UPDATE tbl_List SET c_price = ? Where serial_no = ?";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, c_price);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, serial_no);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByGroupId(final Long c_group) {
    // Removes every row of the group in one statement; a null group binds NULL and deletes
    // nothing.
    final String _sql = "DELETE FROM tbl_List where c_group = ?";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (c_group == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, c_group);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because this DAO's column mappings use no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
