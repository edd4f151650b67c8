/*
 * Opens one session over the database, with its own copy of the bookmark DAO's configuration and a
 * DAO built from that copy. The config map passed in is DaoMaster's, whose constructor registers
 * BookMarkDaoEntityDao.
 */
package com.lanlevio.readbook.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lanlevio.readbook.bean.BookMarkDaoEntity;

// Written in the form greenDAO's generator gives (no generator runs in this build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookMarkDaoEntityDaoConfig;

    private final BookMarkDaoEntityDao bookMarkDaoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope sets this session's scope without touching the master's
        // shared config. The map must hold BookMarkDaoEntityDao, or get returns null and the clone
        // call throws.
        bookMarkDaoEntityDaoConfig = daoConfigMap.get(BookMarkDaoEntityDao.class).clone();
        bookMarkDaoEntityDaoConfig.initIdentityScope(type);

        bookMarkDaoEntityDao = new BookMarkDaoEntityDao(bookMarkDaoEntityDaoConfig, this);

        registerDao(BookMarkDaoEntity.class, bookMarkDaoEntityDao);
    }

    public BookMarkDaoEntityDao getBookMarkDaoEntityDao() {
        return bookMarkDaoEntityDao;
    }

}
