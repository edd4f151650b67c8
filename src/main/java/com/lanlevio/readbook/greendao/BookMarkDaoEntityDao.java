/*
 * Maps BookMarkDaoEntity to a six-column SQLite table for greenDAO. The column order is fixed in
 * four places that must agree: the Property ordinals, the CREATE TABLE statement, the bind indexes
 * in bindValues (ordinal plus one) and the cursor reads in readEntity (offset plus ordinal).
 * Primitive fields map to NOT NULL columns and are always bound, while id, content and bookId are
 * nullable and bound only when set. After an insert the row id is written back into the entity as
 * its key.
 */
package com.lanlevio.readbook.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lanlevio.readbook.bean.BookMarkDaoEntity;

// Written in the form greenDAO's generator gives for bean.BookMarkDaoEntity (no generator runs in this build).
/** 
 * DAO for table "BOOK_MARK_DAO_ENTITY".
*/
public class BookMarkDaoEntityDao extends AbstractDao<BookMarkDaoEntity, Long> {

    public static final String TABLENAME = "BOOK_MARK_DAO_ENTITY";

    /**
     * Properties of entity BookMarkDaoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary key (fourth argument true), stored as _id. It is a Long so that null
         * marks an entity not yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChapterPosition = new Property(1, int.class, "chapterPosition", false, "CHAPTER_POSITION");
        public final static Property ViewPagerPosition = new Property(2, int.class, "viewPagerPosition", false, "VIEW_PAGER_POSITION");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(4, long.class, "date", false, "DATE");
        public final static Property BookId = new Property(5, String.class, "bookId", false, "BOOK_ID");
    }


    public BookMarkDaoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARK_DAO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAPTER_POSITION\" INTEGER NOT NULL ," + // 1: chapterPosition
                "\"VIEW_PAGER_POSITION\" INTEGER NOT NULL ," + // 2: viewPagerPosition
                "\"CONTENT\" TEXT," + // 3: content
                "\"DATE\" INTEGER NOT NULL ," + // 4: date
                "\"BOOK_ID\" TEXT);"); // 5: bookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARK_DAO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMarkDaoEntity entity) {
        // The statement is reused and null fields are skipped below. Without clearing, a null
        // field would keep the previous entity's value: a bookmark with content "a" followed by
        // one with null content would store "a" twice.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so SQLite inserts NULL into the INTEGER PRIMARY KEY
            // and assigns the next key itself.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChapterPosition());
        stmt.bindLong(3, entity.getViewPagerPosition());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getDate());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, here for a raw SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMarkDaoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChapterPosition());
        stmt.bindLong(3, entity.getViewPagerPosition());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getDate());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset plus ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookMarkDaoEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: with offset 0 it reads columns 0 to 5, and with offset 6
        // it reads columns 6 to 11.
        BookMarkDaoEntity entity = new BookMarkDaoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chapterPosition
            cursor.getInt(offset + 2), // viewPagerPosition
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getLong(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // bookId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookMarkDaoEntity entity, int offset) {
        // Fills an existing entity in place, using the same column reads as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterPosition(cursor.getInt(offset + 1));
        entity.setViewPagerPosition(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.getLong(offset + 4));
        entity.setBookId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookMarkDaoEntity entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY the row id is the _id value, so the entity gets
        // its key here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookMarkDaoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookMarkDaoEntity entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
