/*
 * Binds the Account model to a table named class_Account. It declares that table and its schema,
 * checks an existing table against the sixteen expected columns, and lets each Account accessor
 * read or write one column of the row behind this proxy. AccountColumnInfo holds the column index
 * of every field: validateTable builds it, initialize takes it from the object returned by
 * BaseRealm.h.get(), and every accessor uses it with the row from proxyState.b(). copyOrUpdate
 * either updates the row that already holds the incoming accountId or creates a row through copy,
 * and both paths share a cache keyed by the source object. Equality and hashing use the realm
 * name, table name and row index, never field values.
 */
package io.realm;

import com.talrera.ecapp.module.login.Account;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户信息
 */
public class AccountRealmProxy extends Account
    implements RealmObjectProxy, AccountRealmProxyInterface {

  /**
   * Keeps one column index per Account field, plus the name-to-index map handed to this.a(Map).
   * Every accessor of the outer class reads its index from here, so all sixteen fields must be
   * filled before any accessor runs. Copying goes through a(ColumnInfo), and cloning goes through
   * a() and super.b() rather than this constructor.
   */
  static final class AccountColumnInfo extends ColumnInfo
      implements Cloneable {

    /**
     * Each index is a long taken from this.a(path, table, "Account", name) in the constructor, or
     * copied from another instance in a(ColumnInfo). The declaration order follows the column
     * order used by createTable and FIELD_NAMES.
     */
    public long accountIdIndex;
    public long userIdIndex;
    public long tokenIndex;
    public long telephoneIndex;
    public long isLoginIndex;
    public long userNameIndex;
    public long mobileIndex;
    public long verifyIndex;
    public long shopIdIndex;
    public long userIconIndex;
    public long shopBackgroundImageIndex;
    public long shopNameIndex;
    public long shopDescIndex;
    public long passwordIndex;
    public long totalBalanceIndex;
    public long qrImgIndex;

    AccountColumnInfo(String path, Table table) {
      // Sixteen entries go in, keyed by the stored column name rather than the Java field name.
      // For example, key user_id holds userIdIndex, total_balance holds totalBalanceIndex and
      // qr_img holds qrImgIndex.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(16);
      // The lookups run in createTable's column order. If any this.a call throws, the constructor
      // throws, no object is created and the map below is never passed on.
      this.accountIdIndex = this.a(path, table, "Account", "accountId");
      indicesMap.put("accountId", this.accountIdIndex);
      this.userIdIndex = this.a(path, table, "Account", "user_id");
      indicesMap.put("user_id", this.userIdIndex);
      this.tokenIndex = this.a(path, table, "Account", "token");
      indicesMap.put("token", this.tokenIndex);
      this.telephoneIndex = this.a(path, table, "Account", "telephone");
      indicesMap.put("telephone", this.telephoneIndex);
      this.isLoginIndex = this.a(path, table, "Account", "isLogin");
      indicesMap.put("isLogin", this.isLoginIndex);
      this.userNameIndex = this.a(path, table, "Account", "userName");
      indicesMap.put("userName", this.userNameIndex);
      this.mobileIndex = this.a(path, table, "Account", "mobile");
      indicesMap.put("mobile", this.mobileIndex);
      this.verifyIndex = this.a(path, table, "Account", "verify");
      indicesMap.put("verify", this.verifyIndex);
      this.shopIdIndex = this.a(path, table, "Account", "shopId");
      indicesMap.put("shopId", this.shopIdIndex);
      this.userIconIndex = this.a(path, table, "Account", "userIcon");
      indicesMap.put("userIcon", this.userIconIndex);
      this.shopBackgroundImageIndex = this.a(path, table, "Account", "shopBackgroundImage");
      indicesMap.put("shopBackgroundImage", this.shopBackgroundImageIndex);
      this.shopNameIndex = this.a(path, table, "Account", "shopName");
      indicesMap.put("shopName", this.shopNameIndex);
      this.shopDescIndex = this.a(path, table, "Account", "shopDesc");
      indicesMap.put("shopDesc", this.shopDescIndex);
      this.passwordIndex = this.a(path, table, "Account", "password");
      indicesMap.put("password", this.passwordIndex);
      this.totalBalanceIndex = this.a(path, table, "Account", "total_balance");
      indicesMap.put("total_balance", this.totalBalanceIndex);
      this.qrImgIndex = this.a(path, table, "Account", "qr_img");
      indicesMap.put("qr_img", this.qrImgIndex);

      // The map is handed to this.a(Map) only after all sixteen indexes are known, so it is
      // complete when it arrives.
      this.a(indicesMap);
    }

    @Override
    public final void a(ColumnInfo src) {
      final AccountColumnInfo srcCasted = (AccountColumnInfo) src;
      final AccountColumnInfo dstCasted = (AccountColumnInfo) this;
      dstCasted.accountIdIndex = srcCasted.accountIdIndex;
      dstCasted.userIdIndex = srcCasted.userIdIndex;
      dstCasted.tokenIndex = srcCasted.tokenIndex;
      dstCasted.telephoneIndex = srcCasted.telephoneIndex;
      dstCasted.isLoginIndex = srcCasted.isLoginIndex;
      dstCasted.userNameIndex = srcCasted.userNameIndex;
      dstCasted.mobileIndex = srcCasted.mobileIndex;
      dstCasted.verifyIndex = srcCasted.verifyIndex;
      dstCasted.shopIdIndex = srcCasted.shopIdIndex;
      dstCasted.userIconIndex = srcCasted.userIconIndex;
      dstCasted.shopBackgroundImageIndex = srcCasted.shopBackgroundImageIndex;
      dstCasted.shopNameIndex = srcCasted.shopNameIndex;
      dstCasted.shopDescIndex = srcCasted.shopDescIndex;
      dstCasted.passwordIndex = srcCasted.passwordIndex;
      dstCasted.totalBalanceIndex = srcCasted.totalBalanceIndex;
      dstCasted.qrImgIndex = srcCasted.qrImgIndex;

      // Done after the sixteen index copies, so both the index fields and the value from src.c()
      // end up matching src.
      this.a(srcCasted.c());
    }

    /**
     * Returns super.b() cast to this class. b() and clone() both delegate here, so all three
     * return whatever super.b() yields, typed as AccountColumnInfo.
     */
    public final AccountColumnInfo a() {
      return (AccountColumnInfo) super.b();
    }

    @Override
    public ColumnInfo b() {
      return this.a();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Declares CloneNotSupportedException, but the body only calls a(), so it can throw only
      // what super.b() or the cast throws.
      return this.a();
    }
  }
  /**
   * Set only by initialize, from context.c(). Every accessor passes its index from here to the row
   * returned by proxyState.b().
   */
  private AccountColumnInfo columnInfo;
  /**
   * Null until initialize runs, which is why each accessor tests it first. E() hands it out so
   * that copyOrUpdate can inspect incoming proxies.
   */
  private ProxyState<Account> proxyState;
  /**
   * Lists the same sixteen column names, in the same order as the table columns.
   */
  private static final List<String> FIELD_NAMES;
  static {
    // The list is filled once when the class loads. The unmodifiable wrapper means any later add
    // or remove throws UnsupportedOperationException.
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("accountId");
    fieldNames.add("user_id");
    fieldNames.add("token");
    fieldNames.add("telephone");
    fieldNames.add("isLogin");
    fieldNames.add("userName");
    fieldNames.add("mobile");
    fieldNames.add("verify");
    fieldNames.add("shopId");
    fieldNames.add("userIcon");
    fieldNames.add("shopBackgroundImage");
    fieldNames.add("shopName");
    fieldNames.add("shopDesc");
    fieldNames.add("password");
    fieldNames.add("total_balance");
    fieldNames.add("qr_img");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Account's constructor runs before this body. If it calls an overridden accessor, that accessor
   * has already initialized, and the null check here skips a second initialize. proxyState.k()
   * then runs on the finished proxy state.
   */
  AccountRealmProxy() {
    if (proxyState == null) {
      this.initialize();
    }
    proxyState.k();
  }

  /**
   * Reads the column info and four values for the new ProxyState from the object that
   * BaseRealm.h.get() returns, so the caller must have prepared that object first. copyOrUpdate
   * does this with objectContext.a(...) before new AccountRealmProxy(). If context.c() holds
   * column info of another class, the cast throws ClassCastException.
   */
  private void initialize() {
    final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
    this.columnInfo = (AccountColumnInfo) context.c();
    this.proxyState = new ProxyState<Account>(Account.class, this);
    proxyState.a(context.a());
    proxyState.a(context.b());
    proxyState.a(context.d());
    proxyState.a(context.e());
  }

  // Reads the accountId column.
  @Override
  @SuppressWarnings("cast")
  public int realmGet$primaryKey() {
    // This is the same lazy initialize as in the constructor. proxyState.a().e() is called before
    // every direct row read or write in this class.
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // getLong yields a long, and the cast to int keeps only the low 32 bits. For example, a stored
    // 4294967297 (2^32 + 1) reads back as 1.
    return (int) this.proxyState.b().getLong(this.columnInfo.accountIdIndex);
  }

  // The accountId column is the primary key and cannot be written once the object exists.
  @Override
  public void realmSet$primaryKey(int value) {
    if (proxyState == null) {
      this.initialize();
    }
    // When proxyState.j() is true, the argument is dropped and nothing is written or thrown.
    if (this.proxyState.j()) {
      // Primary key field 'accountId' cannot be changed after object was created.
      return;
    }
    this.proxyState.a().e();
    // With j() false, this line is always reached whatever value is passed, after
    // proxyState.a().e() has run. The key can therefore only be given when copy creates the row.
    throw new RealmException("Primary key field 'accountId' cannot be changed after object was created.");
  }

  // Reads the user_id column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$userId() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.userIdIndex);
  }

  // Writes the user_id column.
  @Override
  public void realmSet$userId(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // There are two write paths. When proxyState.j() is true, the value goes to row.getTable().a
    // together with the row's own index and a trailing true. Otherwise it goes through the row's
    // own setters after proxyState.a().e().
    if (this.proxyState.j()) {
      // With j() true and c() false, the method returns without writing anything.
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        // Null and non-null take different overloads: null uses the three-argument table call here
        // and setNull below, and any other value uses the four-argument call and setString.
        if (value == null) {
          row.getTable().a(this.columnInfo.userIdIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.userIdIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    // Reached only when j() is false, the same case in which realmSet$primaryKey throws.
    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.userIdIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.userIdIndex, value);
    }
  }

  // Reads the token column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$token() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // A null column comes back as null. toString prints it as the text null.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.tokenIndex);
  }

  // Writes the token column.
  @Override
  public void realmSet$token(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Uses the same two-path write as realmSet$userId, targeting tokenIndex. Passing null stores
    // null rather than an empty string.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.tokenIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.tokenIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.tokenIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.tokenIndex, value);
    }
  }

  // Reads the telephone column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$userCode() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads telephoneIndex. copy and update move this column through realmGet$userCode and
    // realmSet$userCode, and toString prints it under the label telephone.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.telephoneIndex);
  }

  // Writes the telephone column.
  @Override
  public void realmSet$userCode(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Same pattern as the other string setters. Any value written here lands in the telephone
    // column.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.telephoneIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.telephoneIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.telephoneIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.telephoneIndex, value);
    }
  }

  // Reads the isLogin column.
  @Override
  public boolean realmGet$loggedIn() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // A primitive boolean cannot carry null, so unlike the string getters this one has no null
    // result. createTable adds this column with the flag false, which it does for only one other
    // column, accountId.
    return (boolean) this.proxyState.b().getBoolean(this.columnInfo.isLoginIndex);
  }

  // Writes the isLogin column.
  @Override
  public void realmSet$loggedIn(boolean value) {
    if (proxyState == null) {
      this.initialize();
    }
    // This setter has no null branch. A single table call receives the value and the trailing true
    // when j() and c() are both true.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        row.getTable().a(this.columnInfo.isLoginIndex, row.getIndex(), value, true);
      }
      return;
    }

    this.proxyState.a().e();
    // On the direct path the value goes through setBoolean, with no setNull alternative.
    this.proxyState.b().setBoolean(this.columnInfo.isLoginIndex, value);
  }

  // Reads the userName column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$userName() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads userNameIndex. Here the accessor name and the column name agree.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.userNameIndex);
  }

  // Writes the userName column.
  @Override
  public void realmSet$userName(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.userNameIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.userNameIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    // Reached only when j() is false. null clears the column through setNull instead of storing a
    // value.
    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.userNameIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.userNameIndex, value);
    }
  }

  // Reads the mobile column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$mobile() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads mobileIndex. The telephone column, by contrast, is reached through realmGet$userCode.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.mobileIndex);
  }

  // Writes the mobile column.
  @Override
  public void realmSet$mobile(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.mobileIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.mobileIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    // The direct path writes through setString or setNull, depending on whether value is null.
    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.mobileIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.mobileIndex, value);
    }
  }

  // Reads the verify column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$verify() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads verifyIndex as a string.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.verifyIndex);
  }

  // Writes the verify column.
  @Override
  public void realmSet$verify(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // When j() is true and c() is false, the new verify value is discarded without error.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.verifyIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.verifyIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.verifyIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.verifyIndex, value);
    }
  }

  // Reads the shopId column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopId() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads shopIdIndex. The shop identifier is a string column, not an integer.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.shopIdIndex);
  }

  // Writes the shopId column.
  @Override
  public void realmSet$shopId(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Uses the same two-path write as realmSet$userId, targeting shopIdIndex.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.shopIdIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.shopIdIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.shopIdIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.shopIdIndex, value);
    }
  }

  // Reads the userIcon column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$avatar() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads userIconIndex. toString labels this value userIcon even though the accessor is
    // realmGet$avatar.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.userIconIndex);
  }

  // Writes the userIcon column.
  @Override
  public void realmSet$avatar(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Writes go to userIconIndex. copy and update move this value between objects through
    // realmGet$avatar and realmSet$avatar.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.userIconIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.userIconIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.userIconIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.userIconIndex, value);
    }
  }

  // Reads the shopBackgroundImage column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$address() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads shopBackgroundImageIndex. The accessor pair realmGet$address and realmSet$address is
    // the only route to that column in this class.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.shopBackgroundImageIndex);
  }

  // Writes the shopBackgroundImage column.
  @Override
  public void realmSet$address(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Any value passed here, null included, ends up in the shopBackgroundImage column on either
    // write path.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.shopBackgroundImageIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.shopBackgroundImageIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.shopBackgroundImageIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.shopBackgroundImageIndex, value);
    }
  }

  // Reads the shopName column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopName() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads shopNameIndex. The accessor name and the column name agree here.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.shopNameIndex);
  }

  // Writes the shopName column.
  @Override
  public void realmSet$shopName(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Uses the same two-path write as realmSet$userId, targeting shopNameIndex.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.shopNameIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.shopNameIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.shopNameIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.shopNameIndex, value);
    }
  }

  // Reads the shopDesc column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$qrPath() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads shopDescIndex. toString prints it under the label shopDesc, and copy and update carry
    // it through realmGet$qrPath and realmSet$qrPath.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.shopDescIndex);
  }

  // Writes the shopDesc column.
  @Override
  public void realmSet$qrPath(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Writes to shopDescIndex on both paths, whatever the accessor name suggests.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.shopDescIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.shopDescIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.shopDescIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.shopDescIndex, value);
    }
  }

  // Reads the password column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$password() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads passwordIndex as a stored string. No transformation is applied on the way out.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.passwordIndex);
  }

  // Writes the password column.
  @Override
  public void realmSet$password(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // The value is written to passwordIndex unchanged on both paths.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.passwordIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.passwordIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.passwordIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.passwordIndex, value);
    }
  }

  // Reads the total_balance column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$areaCode() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads totalBalanceIndex. The column is declared STRING in createTable, so the value arrives
    // as text rather than a number.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.totalBalanceIndex);
  }

  // Writes the total_balance column.
  @Override
  public void realmSet$areaCode(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Writes to totalBalanceIndex. Because the column is a string column, no numeric parsing or
    // range check happens here.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.totalBalanceIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.totalBalanceIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.totalBalanceIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.totalBalanceIndex, value);
    }
  }

  // Reads the qr_img column.
  @Override
  @SuppressWarnings("cast")
  public String realmGet$nickName() {
    if (proxyState == null) {
      this.initialize();
    }
    this.proxyState.a().e();
    // Reads qrImgIndex. In copy and update this column is the last one moved, through
    // realmGet$nickName.
    return (java.lang.String) this.proxyState.b().getString(this.columnInfo.qrImgIndex);
  }

  // Writes the qr_img column.
  @Override
  public void realmSet$nickName(String value) {
    if (proxyState == null) {
      this.initialize();
    }
    // Writes to qrImgIndex on both paths. null stores null through the three-argument table call
    // or setNull.
    if (this.proxyState.j()) {
      if (this.proxyState.c()) {
        final Row row = this.proxyState.b();
        if (value == null) {
          row.getTable().a(this.columnInfo.qrImgIndex, row.getIndex(), true);
        } else {
          row.getTable().a(this.columnInfo.qrImgIndex, row.getIndex(), value, true);
        }
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().setNull(this.columnInfo.qrImgIndex);
    } else {
      this.proxyState.b().setString(this.columnInfo.qrImgIndex, value);
    }
  }

  /**
   * Builds the Account schema only when realmSchema.c("Account") is false, adding sixteen
   * properties in table column order. Otherwise it returns realmSchema.a("Account") with nothing
   * added. The property types match createTable: accountId INTEGER, isLogin BOOLEAN, the rest
   * STRING.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    if (!realmSchema.c("Account")) {
      RealmObjectSchema realmObjectSchema = realmSchema.b("Account");
      // accountId is the only property with all three flags true. isLogin has only the last flag
      // true, and all fourteen string properties have all three flags false.
      realmObjectSchema.a(new Property("accountId", RealmFieldType.INTEGER, true, true, true));
      realmObjectSchema.a(new Property("user_id", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("token", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("telephone", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("isLogin", RealmFieldType.BOOLEAN, false, false, true));
      realmObjectSchema.a(new Property("userName", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("mobile", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("verify", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("shopId", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("userIcon", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("shopBackgroundImage", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("shopName", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("shopDesc", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("password", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("total_balance", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("qr_img", RealmFieldType.STRING, false, false, false));
      return realmObjectSchema;
    }
    return realmSchema.a("Account");
  }

  /**
   * Creates class_Account with its sixteen columns when sharedRealm.a reports it absent, then
   * returns it. An existing table is returned through sharedRealm.b without adding columns, so
   * this method never alters an existing table's columns.
   */
  public static Table createTable(SharedRealm sharedRealm) {
    if (!sharedRealm.a("class_Account")) {
      Table table = sharedRealm.b("class_Account");
      // Column order here fixes each column's position and matches FIELD_NAMES. The third argument
      // is false for accountId and isLogin and true for every string column.
      table.a(RealmFieldType.INTEGER, "accountId", false);
      table.a(RealmFieldType.STRING, "user_id", true);
      table.a(RealmFieldType.STRING, "token", true);
      table.a(RealmFieldType.STRING, "telephone", true);
      table.a(RealmFieldType.BOOLEAN, "isLogin", false);
      table.a(RealmFieldType.STRING, "userName", true);
      table.a(RealmFieldType.STRING, "mobile", true);
      table.a(RealmFieldType.STRING, "verify", true);
      table.a(RealmFieldType.STRING, "shopId", true);
      table.a(RealmFieldType.STRING, "userIcon", true);
      table.a(RealmFieldType.STRING, "shopBackgroundImage", true);
      table.a(RealmFieldType.STRING, "shopName", true);
      table.a(RealmFieldType.STRING, "shopDesc", true);
      table.a(RealmFieldType.STRING, "password", true);
      table.a(RealmFieldType.STRING, "total_balance", true);
      table.a(RealmFieldType.STRING, "qr_img", true);
      // accountId's position is looked up by name and passed to table.i, then the name is passed
      // to table.b. validateTable later requires table.e() to equal that same position.
      table.i(table.a("accountId"));
      table.b("accountId");
      return table;
    }
    return sharedRealm.b("class_Account");
  }

  /**
   * Checks an existing class_Account against this class and returns its column info. The checks
   * run in a fixed order and stop at the first failure, so each call reports only one mismatch.
   * Missing table, wrong column count, missing column, wrong type and the table.a checks raise
   * RealmMigrationNeededException; the primary-key check at the start raises
   * IllegalStateException.
   */
  public static AccountColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_Account")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "The 'Account' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_Account");
    // Example: with 18 columns and allowExtraColumns true, RealmLog.b logs "expected 16 but was
    // 18" and validation continues. With false, it throws. With 15 columns it throws either way.
    final long columnCount = table.c();
    if (columnCount != 16) {
      if (columnCount < 16) {
        throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 16 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.b("Field count is more than expected - expected 16 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 16 but was " + columnCount);
      }
    }
    // The map is built from every column, extra ones included. If a name appears twice, the later
    // column's type wins because put overwrites.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.b(i), table.c(i));
    }

    // The column info is built before the per-field checks, so the indexes these checks use come
    // from the AccountColumnInfo constructor's own lookups by name.
    final AccountColumnInfo columnInfo = new AccountColumnInfo(sharedRealm.i(), table);

    if (!columnTypes.containsKey("accountId")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'accountId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    // Presence is checked before type, so a missing accountId is reported as missing rather than
    // as a type mismatch.
    if (columnTypes.get("accountId") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'accountId' in existing Realm file.");
    }
    // For accountId, a true result from table.a(index) is tolerated only while table.l(index)
    // returns -1. Otherwise the method throws IllegalStateException, unlike the
    // RealmMigrationNeededException used by the other checks.
    if (table.a(columnInfo.accountIdIndex) && table.l(columnInfo.accountIdIndex) != -1L) {
      throw new IllegalStateException("Cannot migrate an object with null value in field 'accountId'. Either maintain the same type for primary key field 'accountId', or remove the object with null value before migration.");
    }
    // table.e() must equal accountId's position, the position createTable passes to table.i.
    if (table.e() != table.a("accountId")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'accountId' in existing Realm file. Add @PrimaryKey.");
    }
    // Passes only if table.j returns true for accountId's position. A table made by createTable
    // has also had table.b("accountId") applied.
    if (!table.j(table.a("accountId"))) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'accountId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("user_id")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'user_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("user_id") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'user_id' in existing Realm file.");
    }
    // For each string column, this check throws when table.a(index) is false. The isLogin check
    // below throws on the opposite result, so the two kinds of column need opposite answers from
    // table.a.
    if (!table.a(columnInfo.userIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'user_id' is required. Either set @Required to field 'user_id' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("token")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'token' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("token") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'token' in existing Realm file.");
    }
    if (!table.a(columnInfo.tokenIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'token' is required. Either set @Required to field 'token' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("telephone")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'telephone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("telephone") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'telephone' in existing Realm file.");
    }
    if (!table.a(columnInfo.telephoneIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'telephone' is required. Either set @Required to field 'telephone' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("isLogin")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'isLogin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("isLogin") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'isLogin' in existing Realm file.");
    }
    // The only check that throws when table.a(index) is true. A column that passes the string
    // checks would fail here, and the reverse.
    if (table.a(columnInfo.isLoginIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'isLogin' does support null values in the existing Realm file. Use corresponding boxed type for field 'isLogin' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("userName")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'userName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("userName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'userName' in existing Realm file.");
    }
    if (!table.a(columnInfo.userNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'userName' is required. Either set @Required to field 'userName' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("mobile")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'mobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("mobile") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'mobile' in existing Realm file.");
    }
    if (!table.a(columnInfo.mobileIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'mobile' is required. Either set @Required to field 'mobile' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("verify")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'verify' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("verify") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'verify' in existing Realm file.");
    }
    if (!table.a(columnInfo.verifyIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'verify' is required. Either set @Required to field 'verify' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shopId")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'shopId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shopId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'shopId' in existing Realm file.");
    }
    if (!table.a(columnInfo.shopIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'shopId' is required. Either set @Required to field 'shopId' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("userIcon")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'userIcon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("userIcon") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'userIcon' in existing Realm file.");
    }
    if (!table.a(columnInfo.userIconIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'userIcon' is required. Either set @Required to field 'userIcon' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shopBackgroundImage")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'shopBackgroundImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shopBackgroundImage") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'shopBackgroundImage' in existing Realm file.");
    }
    if (!table.a(columnInfo.shopBackgroundImageIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'shopBackgroundImage' is required. Either set @Required to field 'shopBackgroundImage' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shopName")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'shopName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shopName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'shopName' in existing Realm file.");
    }
    if (!table.a(columnInfo.shopNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'shopName' is required. Either set @Required to field 'shopName' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shopDesc")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'shopDesc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shopDesc") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'shopDesc' in existing Realm file.");
    }
    if (!table.a(columnInfo.shopDescIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'shopDesc' is required. Either set @Required to field 'shopDesc' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("password")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'password' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("password") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'password' in existing Realm file.");
    }
    if (!table.a(columnInfo.passwordIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'password' is required. Either set @Required to field 'password' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("total_balance")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'total_balance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("total_balance") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'total_balance' in existing Realm file.");
    }
    if (!table.a(columnInfo.totalBalanceIndex)) {
      // total_balance must be a STRING column here, which agrees with the String accessors
      // realmGet$areaCode and realmSet$areaCode.
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'total_balance' is required. Either set @Required to field 'total_balance' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("qr_img")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'qr_img' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("qr_img") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'qr_img' in existing Realm file.");
    }
    if (!table.a(columnInfo.qrImgIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'qr_img' is required. Either set @Required to field 'qr_img' or migrate using RealmObjectSchema.setNullable().");
    }
    // Reached only when all sixteen columns pass. Extra columns tolerated above get no index in
    // the returned info.
    return columnInfo;
  }

  /**
   * Returns the same literal that createTable and validateTable pass to sharedRealm. The class_
   * prefix is part of the stored table name, while the schema calls use the bare name Account.
   */
  public static String getTableName() {
    return "class_Account";
  }

  /**
   * If update is true and a row with the incoming accountId exists, that row is reused and
   * rewritten through update. Otherwise copy creates a new row. Both paths record their result in
   * cache against the source object before returning.
   */
  public static Account copyOrUpdate(Realm realm, Account object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // Rejects a proxy whose E().a() is non-null and whose field c differs from realm.c, before
      // anything is read from it.
      if (proxy.E().a() != null && proxy.E().a().c != realm.c) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
            " threads cannot be copied into this Realm instance.");
      }
    }
    // A proxy already tied to a realm whose f() equals realm.f() is returned as it is, with no
    // copy and no cache entry.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).E().a() != null && ((RealmObjectProxy) object).E().a().f().equals(realm.f())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
    // The cache maps source objects to their results, so a source that has already been handled
    // returns the same proxy instead of a second row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Account) cachedRealmObject;
    }

    Account realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.c(Account.class);
      long pkColumnIndex = table.e();
      // The incoming object's realmGet$primaryKey supplies the key that table.b looks up in the
      // column table.e() reports.
      long rowIndex = table.b(pkColumnIndex, ((AccountRealmProxyInterface) object).realmGet$primaryKey());
      // -1 means no row with this primary key exists
      if (rowIndex != -1L) {
        try {
          // objectContext.a receives the realm, the row from table.f(rowIndex),
          // realm.f.a(Account.class) and false with an empty list. The constructor's initialize
          // reads those values back, so this call must come before new AccountRealmProxy().
          objectContext.a(realm, table.f(rowIndex), realm.f.a(Account.class), false, Collections.<String> emptyList());
          realmObject = new io.realm.AccountRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Because this is in finally, objectContext.f() runs even when the constructor or
          // cache.put throws.
          objectContext.f();
        }
      } else {
        // No existing row was found, so the call falls through to copy, which inserts a row with
        // this primary key.
        canUpdate = false;
      }
    }

    if (canUpdate) {
      // With update false from the start, the table is never searched and copy runs directly.
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates the row through realm.a with the source's primary key, records the new proxy in cache
   * against the source, then copies the fifteen non-key fields through paired accessors.
   */
  public static Account copy(Realm realm, Account newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // A source already handled returns the earlier proxy instead of creating a second row with the
    // same key.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Account) cachedRealmObject;
    }

    // The primary key is passed here when the row is created because realmSet$primaryKey never
    // stores accountId. That is why copy and update set only the other fifteen fields.
    Account realmObject = realm.a(Account.class, ((AccountRealmProxyInterface) newObject).realmGet$primaryKey(), false, Collections.<String>emptyList());
    // The cache entry is written before any field is copied, so a lookup by newObject during the
    // copy already finds this proxy.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    AccountRealmProxyInterface realmObjectSource = (AccountRealmProxyInterface) newObject;
    AccountRealmProxyInterface realmObjectCopy = (AccountRealmProxyInterface) realmObject;

    // Each line reads through the source's getter and writes through the new proxy's setter with
    // the same accessor name. Each value therefore lands in the column that pair maps to; for
    // example, realmGet$address and realmSet$address carry shopBackgroundImage.
    realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
    realmObjectCopy.realmSet$token(realmObjectSource.realmGet$token());
    realmObjectCopy.realmSet$userCode(realmObjectSource.realmGet$userCode());
    realmObjectCopy.realmSet$loggedIn(realmObjectSource.realmGet$loggedIn());
    realmObjectCopy.realmSet$userName(realmObjectSource.realmGet$userName());
    realmObjectCopy.realmSet$mobile(realmObjectSource.realmGet$mobile());
    realmObjectCopy.realmSet$verify(realmObjectSource.realmGet$verify());
    realmObjectCopy.realmSet$shopId(realmObjectSource.realmGet$shopId());
    realmObjectCopy.realmSet$avatar(realmObjectSource.realmGet$avatar());
    realmObjectCopy.realmSet$address(realmObjectSource.realmGet$address());
    realmObjectCopy.realmSet$shopName(realmObjectSource.realmGet$shopName());
    realmObjectCopy.realmSet$qrPath(realmObjectSource.realmGet$qrPath());
    realmObjectCopy.realmSet$password(realmObjectSource.realmGet$password());
    realmObjectCopy.realmSet$areaCode(realmObjectSource.realmGet$areaCode());
    realmObjectCopy.realmSet$nickName(realmObjectSource.realmGet$nickName());
    return realmObject;
  }

  /**
   * Overwrites the fifteen non-key fields of realmObject with those of newObject and returns
   * realmObject itself. accountId is left as is, since the row was found by that key.
   */
  static Account update(Realm realm, Account realmObject, Account newObject, Map<RealmModel, RealmObjectProxy> cache) {
    AccountRealmProxyInterface realmObjectTarget = (AccountRealmProxyInterface) realmObject;
    AccountRealmProxyInterface realmObjectSource = (AccountRealmProxyInterface) newObject;
    // Field order matches copy. Each setter follows its own two-path rule, so a null from the
    // source clears the target column.
    realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
    realmObjectTarget.realmSet$token(realmObjectSource.realmGet$token());
    realmObjectTarget.realmSet$userCode(realmObjectSource.realmGet$userCode());
    realmObjectTarget.realmSet$loggedIn(realmObjectSource.realmGet$loggedIn());
    realmObjectTarget.realmSet$userName(realmObjectSource.realmGet$userName());
    realmObjectTarget.realmSet$mobile(realmObjectSource.realmGet$mobile());
    realmObjectTarget.realmSet$verify(realmObjectSource.realmGet$verify());
    realmObjectTarget.realmSet$shopId(realmObjectSource.realmGet$shopId());
    realmObjectTarget.realmSet$avatar(realmObjectSource.realmGet$avatar());
    realmObjectTarget.realmSet$address(realmObjectSource.realmGet$address());
    realmObjectTarget.realmSet$shopName(realmObjectSource.realmGet$shopName());
    realmObjectTarget.realmSet$qrPath(realmObjectSource.realmGet$qrPath());
    realmObjectTarget.realmSet$password(realmObjectSource.realmGet$password());
    realmObjectTarget.realmSet$areaCode(realmObjectSource.realmGet$areaCode());
    realmObjectTarget.realmSet$nickName(realmObjectSource.realmGet$nickName());
    return realmObject;
  }

  @Override
  public String toString() {
    // An object for which RealmObject.isValid returns false gets this fixed text, and no column is
    // read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example: a proxy with accountId 7, isLogin false and every string null gives "Account =
    // [{accountId:7},{user_id:null},{token:null},{telephone:null},{isLogin:false},...,{qr_img:null}]".
    StringBuilder stringBuilder = new StringBuilder("Account = [");
    stringBuilder.append("{accountId:");
    stringBuilder.append(realmGet$primaryKey());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_id:");
    // Each string getter is called twice, once for the null test and once for the value. A null
    // column prints as the text null.
    stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{token:");
    stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{telephone:");
    // Labels follow the column names, not the accessor names: realmGet$userCode is printed as
    // telephone, and realmGet$areaCode as total_balance.
    stringBuilder.append(realmGet$userCode() != null ? realmGet$userCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isLogin:");
    stringBuilder.append(realmGet$loggedIn());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userName:");
    stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mobile:");
    stringBuilder.append(realmGet$mobile() != null ? realmGet$mobile() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{verify:");
    stringBuilder.append(realmGet$verify() != null ? realmGet$verify() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopId:");
    stringBuilder.append(realmGet$shopId() != null ? realmGet$shopId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userIcon:");
    stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopBackgroundImage:");
    stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopName:");
    stringBuilder.append(realmGet$shopName() != null ? realmGet$shopName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopDesc:");
    stringBuilder.append(realmGet$qrPath() != null ? realmGet$qrPath() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{password:");
    stringBuilder.append(realmGet$password() != null ? realmGet$password() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{total_balance:");
    stringBuilder.append(realmGet$areaCode() != null ? realmGet$areaCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{qr_img:");
    stringBuilder.append(realmGet$nickName() != null ? realmGet$nickName() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> E() {
    return this.proxyState;
  }

  @Override
  public int hashCode() {
    // Uses the same three inputs as equals, so equal proxies always produce equal hash codes.
    String realmName = this.proxyState.a().f();
    String tableName = this.proxyState.b().getTable().j();
    long rowIndex = this.proxyState.b().getIndex();

    // Example: with both names null and row index 5, the result goes 17, then 31*17 = 527, then
    // 31*527 = 16337, then 31*16337 + 5 = 506452.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The xor folds the high 32 bits into the low ones before the int cast. For example, row index
    // 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Because of the getClass() comparison, a plain Account holding the same values is never equal
    // to a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    AccountRealmProxy aAccount = (AccountRealmProxy) o;

    String realmName = this.proxyState.a().f();
    String otherRealmName = aAccount.proxyState.a().f();
    // The name comparison is null-safe: two null realm names count as equal, while null against a
    // non-null name does not.
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = this.proxyState.b().getTable().j();
    String otherTableName = aAccount.proxyState.b().getTable().j();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Rows are compared by index only after both names match, so the same index in another table
    // or realm is not equal.
    if (this.proxyState.b().getIndex() != aAccount.proxyState.b().getIndex()) return false;

    return true;
  }

}
