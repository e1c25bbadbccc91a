/*
 * Builds one set of table accessors over a shared database and hands them out. The constructor
 * takes a template configuration for each accessor from the caller's map and clones it. It gives
 * the clone an identity scope of the requested type, builds the accessor on that clone with this
 * session as owner, and finally registers each accessor under its entity class with the base
 * session. The cloned configurations stay as fields so that clear() can empty their scopes, and
 * the getters return the accessors built here. Because every field is final and set in the
 * constructor, all of it is ready before any getter or clear() can run.
 */
package com.zalrelia.greendao.gen;

import cn.cylaren.seader.db.BloodOxygen;
import cn.cylaren.seader.db.BloodPressure;
import cn.cylaren.seader.db.Heartsurface;
import cn.cylaren.seader.db.Raw;
import cn.cylaren.seader.db.Remark;
import cn.cylaren.seader.db.SingleTemsurface;
import cn.cylaren.seader.db.SleepDetailsurface;
import cn.cylaren.seader.db.Sleepsurface;
import cn.cylaren.seader.db.SportRecord;
import cn.cylaren.seader.db.Sportsurface;
import cn.cylaren.seader.db.StepDetailed;
import cn.cylaren.seader.db.TemPerature;
import cn.cylaren.seader.db.TotalStepsurface;
import cn.cylaren.seader.db.WaterDetailed;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the template configurations. Each holds the identity scope that
     * clear() empties, so it must be the same object the matching accessor was built with.
     */
    private final DaoConfig bloodOxygenDaoConfig;
    private final DaoConfig bloodPressureDaoConfig;
    private final DaoConfig heartsurfaceDaoConfig;
    private final DaoConfig rawDaoConfig;
    private final DaoConfig remarkDaoConfig;
    private final DaoConfig singleTemsurfaceDaoConfig;
    private final DaoConfig sleepDetailsurfaceDaoConfig;
    private final DaoConfig sleepsurfaceDaoConfig;
    private final DaoConfig sportRecordDaoConfig;
    private final DaoConfig sportsurfaceDaoConfig;
    private final DaoConfig stepDetailedDaoConfig;
    private final DaoConfig temPeratureDaoConfig;
    private final DaoConfig totalStepsurfaceDaoConfig;
    private final DaoConfig waterDetailedDaoConfig;

    /**
     * Accessors built once in the constructor on the configuration fields above and never
     * replaced, so every getter returns the same instance for the session's lifetime.
     */
    private final BloodOxygenDao bloodOxygenDao;
    private final BloodPressureDao bloodPressureDao;
    private final HeartsurfaceDao heartsurfaceDao;
    private final RawDao rawDao;
    private final RemarkDao remarkDao;
    private final SingleTemsurfaceDao singleTemsurfaceDao;
    private final SleepDetailsurfaceDao sleepDetailsurfaceDao;
    private final SleepsurfaceDao sleepsurfaceDao;
    private final SportRecordDao sportRecordDao;
    private final SportsurfaceDao sportsurfaceDao;
    private final StepDetailedDao stepDetailedDao;
    private final TemPeratureDao temPeratureDao;
    private final TotalStepsurfaceDao totalStepsurfaceDao;
    private final WaterDetailedDao waterDetailedDao;

    /**
     * The map must hold an entry for each of the fourteen accessor classes used below; a missing
     * key makes get return null, and the following clone call then throws NullPointerException
     * before the session exists. type selects the kind of cache placed on each cloned
     * configuration, for example IdentityScopeType.Session to reuse loaded entities or None to
     * keep no cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the caller's map entry untouched, so several sessions can be created from
        // the same map and each one gets its own identity scope instead of sharing one.
        bloodOxygenDaoConfig = daoConfigMap.get(BloodOxygenDao.class).clone();
        // The scope is installed on every configuration before any accessor is created, so each
        // accessor is built on a configuration that already has it.
        bloodOxygenDaoConfig.initIdentityScope(type);

        bloodPressureDaoConfig = daoConfigMap.get(BloodPressureDao.class).clone();
        bloodPressureDaoConfig.initIdentityScope(type);

        heartsurfaceDaoConfig = daoConfigMap.get(HeartsurfaceDao.class).clone();
        heartsurfaceDaoConfig.initIdentityScope(type);

        rawDaoConfig = daoConfigMap.get(RawDao.class).clone();
        rawDaoConfig.initIdentityScope(type);

        remarkDaoConfig = daoConfigMap.get(RemarkDao.class).clone();
        remarkDaoConfig.initIdentityScope(type);

        singleTemsurfaceDaoConfig = daoConfigMap.get(SingleTemsurfaceDao.class).clone();
        singleTemsurfaceDaoConfig.initIdentityScope(type);

        sleepDetailsurfaceDaoConfig = daoConfigMap.get(SleepDetailsurfaceDao.class).clone();
        sleepDetailsurfaceDaoConfig.initIdentityScope(type);

        sleepsurfaceDaoConfig = daoConfigMap.get(SleepsurfaceDao.class).clone();
        sleepsurfaceDaoConfig.initIdentityScope(type);

        sportRecordDaoConfig = daoConfigMap.get(SportRecordDao.class).clone();
        sportRecordDaoConfig.initIdentityScope(type);

        sportsurfaceDaoConfig = daoConfigMap.get(SportsurfaceDao.class).clone();
        sportsurfaceDaoConfig.initIdentityScope(type);

        stepDetailedDaoConfig = daoConfigMap.get(StepDetailedDao.class).clone();
        stepDetailedDaoConfig.initIdentityScope(type);

        temPeratureDaoConfig = daoConfigMap.get(TemPeratureDao.class).clone();
        temPeratureDaoConfig.initIdentityScope(type);

        totalStepsurfaceDaoConfig = daoConfigMap.get(TotalStepsurfaceDao.class).clone();
        totalStepsurfaceDaoConfig.initIdentityScope(type);

        waterDetailedDaoConfig = daoConfigMap.get(WaterDetailedDao.class).clone();
        waterDetailedDaoConfig.initIdentityScope(type);

        // Each accessor receives its own cloned configuration and this session, so the scope
        // prepared above belongs to that accessor alone.
        bloodOxygenDao = new BloodOxygenDao(bloodOxygenDaoConfig, this);
        bloodPressureDao = new BloodPressureDao(bloodPressureDaoConfig, this);
        heartsurfaceDao = new HeartsurfaceDao(heartsurfaceDaoConfig, this);
        rawDao = new RawDao(rawDaoConfig, this);
        remarkDao = new RemarkDao(remarkDaoConfig, this);
        singleTemsurfaceDao = new SingleTemsurfaceDao(singleTemsurfaceDaoConfig, this);
        sleepDetailsurfaceDao = new SleepDetailsurfaceDao(sleepDetailsurfaceDaoConfig, this);
        sleepsurfaceDao = new SleepsurfaceDao(sleepsurfaceDaoConfig, this);
        sportRecordDao = new SportRecordDao(sportRecordDaoConfig, this);
        sportsurfaceDao = new SportsurfaceDao(sportsurfaceDaoConfig, this);
        stepDetailedDao = new StepDetailedDao(stepDetailedDaoConfig, this);
        temPeratureDao = new TemPeratureDao(temPeratureDaoConfig, this);
        totalStepsurfaceDao = new TotalStepsurfaceDao(totalStepsurfaceDaoConfig, this);
        waterDetailedDao = new WaterDetailedDao(waterDetailedDaoConfig, this);

        // Registration maps each entity class to its accessor in the base session, which lets the
        // session's generic calls that take an entity, such as insert or delete, find the right
        // accessor from the entity's class. It comes last because the accessors must already
        // exist.
        registerDao(BloodOxygen.class, bloodOxygenDao);
        registerDao(BloodPressure.class, bloodPressureDao);
        registerDao(Heartsurface.class, heartsurfaceDao);
        registerDao(Raw.class, rawDao);
        registerDao(Remark.class, remarkDao);
        registerDao(SingleTemsurface.class, singleTemsurfaceDao);
        registerDao(SleepDetailsurface.class, sleepDetailsurfaceDao);
        registerDao(Sleepsurface.class, sleepsurfaceDao);
        registerDao(SportRecord.class, sportRecordDao);
        registerDao(Sportsurface.class, sportsurfaceDao);
        registerDao(StepDetailed.class, stepDetailedDao);
        registerDao(TemPerature.class, temPeratureDao);
        registerDao(TotalStepsurface.class, totalStepsurfaceDao);
        registerDao(WaterDetailed.class, waterDetailedDao);
    }
    
    /**
     * Empties the identity scope of each of the fourteen configurations, so previously loaded
     * objects are no longer served from cache and later loads build fresh instances from the rows.
     */
    public void clear() {
        bloodOxygenDaoConfig.clearIdentityScope();
        bloodPressureDaoConfig.clearIdentityScope();
        heartsurfaceDaoConfig.clearIdentityScope();
        rawDaoConfig.clearIdentityScope();
        remarkDaoConfig.clearIdentityScope();
        singleTemsurfaceDaoConfig.clearIdentityScope();
        sleepDetailsurfaceDaoConfig.clearIdentityScope();
        sleepsurfaceDaoConfig.clearIdentityScope();
        sportRecordDaoConfig.clearIdentityScope();
        sportsurfaceDaoConfig.clearIdentityScope();
        stepDetailedDaoConfig.clearIdentityScope();
        temPeratureDaoConfig.clearIdentityScope();
        totalStepsurfaceDaoConfig.clearIdentityScope();
        waterDetailedDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the accessor created in the constructor; there is one per session, and
     * every call returns the same object.
     */
    public BloodOxygenDao getBloodOxygenDao() {
        return bloodOxygenDao;
    }

    public BloodPressureDao getBloodPressureDao() {
        return bloodPressureDao;
    }

    public HeartsurfaceDao getHeartsurfaceDao() {
        return heartsurfaceDao;
    }

    public RawDao getRawDao() {
        return rawDao;
    }

    public RemarkDao getRemarkDao() {
        return remarkDao;
    }

    public SingleTemsurfaceDao getSingleTemsurfaceDao() {
        return singleTemsurfaceDao;
    }

    public SleepDetailsurfaceDao getSleepDetailsurfaceDao() {
        return sleepDetailsurfaceDao;
    }

    public SleepsurfaceDao getSleepsurfaceDao() {
        return sleepsurfaceDao;
    }

    public SportRecordDao getSportRecordDao() {
        return sportRecordDao;
    }

    public SportsurfaceDao getSportsurfaceDao() {
        return sportsurfaceDao;
    }

    public StepDetailedDao getStepDetailedDao() {
        return stepDetailedDao;
    }

    public TemPeratureDao getTemPeratureDao() {
        return temPeratureDao;
    }

    public TotalStepsurfaceDao getTotalStepsurfaceDao() {
        return totalStepsurfaceDao;
    }

    public WaterDetailedDao getWaterDetailedDao() {
        return waterDetailedDao;
    }

}
