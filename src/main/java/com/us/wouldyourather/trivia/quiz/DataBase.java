/*
 * Wraps one SQLite database for the quiz: question and answer tables, a score ranking, memory-card
 * levels, a sound setting, a Facebook-bonus flag and an Online table whose win column records EULA
 * acceptance. The constructor only builds the open helper, so open() must run before any query,
 * because every method uses the db field it assigns. The helper's onCreate makes Ranking, Memory,
 * Sound, FB and Online, but Preguntas and Respuestas come only from crear(), which must also run
 * before questions are inserted or read. Methods returning a Cursor leave closing it to the
 * caller, while the int getters close their own cursors.
 */
package com.us.wouldyourather.trivia.quiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBase
{
	private static final String TAG = "DBAdapter";
 
    /**
     * Every "_id" constant names the same autoincrement key column, so they are interchangeable in
     * the SQL built below.
     */
    public static final String Ranking_id = "_id";
    public static final String Ranking_Nombre = "Nombre";
    public static final String Ranking_Puntos = "puntos";
    public static final String Pregunta_ROWID = "_id";
    public static final String Pregunta = "Pregunta";
    public static final String Pack = "Pack";
    public static final String dificultad = "dificultad";
    public static final String Respuesta_ROWID = "_id";
    public static final String Respuesta_Preg_id = "idpregunta";
    public static final String Respuesta_desc = "respuesta";
    public static final String Respuesta_Booleano = "correcto";
    public static final String NomPack = "nombrePack";
    public static final String Memory_level = "level";
    public static final String fb_id = "_id";
    public static final String fb_click = "clicked";
    public static final String sound_id = "_id";
    public static final String sound_enabled = "enable";
    
    private static final String DATABASE_NAME = "BBDD";
    private static final String DATABASE_TABLE = "Preguntas";
    private static final String DATABASE_TABLE2 = "Respuestas";
    private static final String TABLA_RANKING = "Ranking";
    private static final String DATABASE_CREATE_RANKING =
            "create table IF not EXISTS Ranking (_id integer primary key autoincrement, Nombre TEXT not null, puntos integer not null);";
    private static final String DATABASE_CREATE =
            "create table IF not EXISTS Preguntas (_id integer primary key autoincrement,Pack integer not null,nombrePack TEXT not null,Pregunta TEXT not null, dificultad integer);";
    private static final String DATABASE_CREATE_RESPUESTAS =
            "create table IF not EXISTS Respuestas (_id integer primary key autoincrement, idpregunta integer not null, correcto integer,respuesta TEXT not null);";
    private static final String TABLA_LEVEL = "Memory";
    private static final String DATABASE_CREATE_MEMORYCARD =
            "create table IF not EXISTS Memory (_id integer primary key autoincrement, level integer not null);";
    private static final String TABLA_SOUND = "Sound";
    private static final String DATABASE_SOUND =
            "create table IF not EXISTS Sound (_id integer primary key autoincrement, enable integer not null);";

    private static final String TABLA_FB = "FB";
    private static final String DATABASE_FB =
            "create table IF not EXISTS FB (_id integer primary key autoincrement, clicked integer not null);";
    
    /**
     * Only the win column of this table is written or read, by insertEULA and getEULA.
     */
    private static final String TABLA_ONLINE = "Online";
    private static final String id_online = "_id";
    private static final String win = "win";
    private static final String lose = "lose";
    private static final String DATABASE_CREATE_ONLINE =
            "create table IF not EXISTS Online (id_online integer primary key autoincrement, win integer,lose integer);";
    private static final String level = "level";
    private final Context context; 
     
    private DatabaseHelper DBHelper;
    /**
     * Null until open() runs; EliminarTablas closes it, after which open() is needed again.
     */
    private SQLiteDatabase db;
     

    public DataBase (Context context) 
    {
        this.context = context;
        DBHelper = new DatabaseHelper(this.context);
    }
         
    /**
     * Creates missing tables on first install and rebuilds some of them when the schema version
     * changes.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context) 
        {
           // SQLiteOpenHelper compares this 4 with the stored schema version, and a higher value
           // triggers onUpgrade on the next getWritableDatabase.
           super(context, DATABASE_NAME, null, 4);
        }
         
        @Override
        public void onCreate(SQLiteDatabase db) 
        {
        	// Every statement uses IF NOT EXISTS, so onUpgrade can rerun this without failing on
        	// the tables it kept.
        	db.execSQL(DATABASE_CREATE_RANKING);
        	db.execSQL(DATABASE_CREATE_MEMORYCARD);
        	db.execSQL(DATABASE_SOUND);
            db.execSQL(DATABASE_FB);
            db.execSQL(DATABASE_CREATE_ONLINE);
        }
         
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Only Sound, Memory and FB are dropped, so Ranking scores and Online rows survive an
            // upgrade; the question tables are left to crear() and EliminarTablas.
            db.execSQL("DROP TABLE IF EXISTS " + TABLA_SOUND);  
            db.execSQL("DROP TABLE IF EXISTS " + TABLA_LEVEL);
            db.execSQL("DROP TABLE IF EXISTS " + TABLA_FB);
            onCreate(db);
        }
    }     
     
    private static final int DATABASE_VERSION = 3;
     
    //---opens the database---
    public DataBase open() throws SQLException 
    {
        // The first call creates or upgrades the file through the helper; returning this lets
        // callers chain new DataBase(ctx).open().
        db = DBHelper.getWritableDatabase();
        return this;
    }
 
    //---closes the database---    
    public void close() 
    {
        // The db field still points at the closed connection, so open() must run before any
        // further call.
        DBHelper.close();
    }
    
    public void crear()
    {
    	// All three statements use IF NOT EXISTS, so calling this repeatedly keeps existing rows.
    	db.execSQL(DATABASE_CREATE);
    	db.execSQL(DATABASE_CREATE_RESPUESTAS);
    	db.execSQL(DATABASE_CREATE_ONLINE);
    }
    
    //---insert a Ranking into the database---
    public long setRanking(String nombre, int puntos) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Ranking_Nombre, nombre);
        initialValues.put(Ranking_Puntos, puntos);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(TABLA_RANKING, null, initialValues);
    }   
    
    //---retrieves all the Rankings---
    public Cursor getRanking() throws SQLException 
    {
        // With distinct set, two entries with the same name and points appear once; the highest
        // points come first.
        return db.query(true, TABLA_RANKING, new String[] {
        		Ranking_Nombre,
        		Ranking_Puntos}, 
        			null, 
                	null,
                	null, 
                	null, 
                	Ranking_Puntos + " DESC", null);
    }  
    
  //FACEBOOK BONUS INSERT CONTADOR
    public long insertFB() 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(fb_click, 1);
        // Every row stores clicked=1, so getFB's MAX becomes 1 after the first insert.
        return db.insert(TABLA_FB, null, initialValues);
    } 
    
    public int getFB() 
    {
    	// An aggregate without GROUP BY always returns exactly one row, so the -1 branch is
    	// reached only if the cursor comes back empty.
    	Cursor mCount= db.rawQuery("Select MAX("+fb_click+") FROM " + TABLA_FB, null); 
    	try {
    		if(mCount.moveToFirst())
    			return mCount.getInt(0);
    		else 
    			return -1;
    	} finally {
    		mCount.close();
    	}
    } 
    
//MEMORY CARD GAME
    public int deleteLevel()
    {
    	// Removes every stored memory-card level; the cursor is used only for the int result,
    	// which is -1 when it has no row.
    	Cursor mCount= db.rawQuery("DELETE FROM " + TABLA_LEVEL, null); 
    	try {
    		if(mCount.moveToFirst())
    			return mCount.getInt(0);
    		else 
    			return -1;
    	} finally {
    		mCount.close();
    	}
    }
    
    //---insert a Level Memory Card into the database---
    public long insertLevel(int level) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Memory_level, level);
        return db.insert(TABLA_LEVEL, null, initialValues);
    }
    
    public Cursor getLevel(int level) throws SQLException 
    {
        // The level is concatenated into the selection, and the cursor is empty if that level was
        // never inserted.
        return db.query(true, TABLA_LEVEL, new String[] {
        		Memory_level,
        		}, 
        		"(" + Memory_level+"="+level + ")", 
                	null,
                	null, 
                	null, 
                	null, 
                	null);
    } 
    
    public int getMaxLevel() 
    {
    	// This is the same single-row aggregate as getFB, so the fallback of 1 applies only when
    	// no row comes back.
    	Cursor mCount= db.rawQuery("Select MAX("+Memory_level+") FROM " + TABLA_LEVEL, null); 
    	try {
    		if(mCount.moveToFirst())
    			return mCount.getInt(0);
    		else 
    			return 1;
    	} finally {
    		mCount.close();
    	}
    } 
    
    //SOUND GAME
    public int getSound(int enable) 
    {
    	// The query filters on the requested value, so the result equals enable when any matching
    	// row exists; moveToLast reads the newest match.
    	Cursor mCount= db.rawQuery("Select "+ sound_enabled + " FROM " + TABLA_SOUND + " WHERE "+ sound_enabled + "=" +enable, null);
    	 try {
             if(mCount.moveToLast())
            	 return mCount.getInt(0);
               
           } catch (Exception localException) {
         } finally {
             mCount.close();
         }
    	   // Reached when no row matches or when the query throws, because the catch swallows the
    	   // exception.
    	   return -1;

    } 
    
    //---edit a Sound Mode into the database---
    public long editSound(int enable) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(sound_enabled, enable);
        // This appends a row rather than updating one, so the table grows with each change until
        // deleteSound resets it.
        return db.insert(TABLA_SOUND, null, initialValues);
    } 
    
    //---insert a Sound Mode into the database---
    public long insertaSound(int enable) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(sound_enabled, enable);
        return db.insert(TABLA_SOUND, null, initialValues);
    } 
    
    public void deleteSound(long rowId) throws SQLException 
    {
    	// rowId is ignored; the whole table is dropped and recreated empty.
    	db.execSQL("DROP TABLE IF EXISTS Sound");
    	db.execSQL(DATABASE_SOUND);
    }
        
    //---insert a Preguntas into the database---
    public long insertaPreguntas(String pregunta, int packid, String nombrePack, int dif) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Pregunta, pregunta);
        initialValues.put(Pack, packid);
        initialValues.put(NomPack, nombrePack);
        initialValues.put(dificultad, dif);
        // Preguntas exists only after crear(); the returned _id is what insertaRespuestas takes as
        // Preg_id.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }
    
    //---insert a Respuesta into the database---
    public long insertaRespuestas(int Preg_id, String Resp_desc, int booleano) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Respuesta_Preg_id, Preg_id);
        initialValues.put(Respuesta_desc, Resp_desc);
        initialValues.put(Respuesta_Booleano, booleano);
        return db.insert(DATABASE_TABLE2, null, initialValues);
    }
 
    //---retrieves a Pregunta of a Pack---
    public Cursor getPreguntas(long id, int pack) throws SQLException 
    {
        // The query matches on both id and pack, so an id belonging to another pack gives an empty
        // cursor.
        return db.query(true, DATABASE_TABLE, new String[] {
        		Pregunta_ROWID,
        		Pregunta}, 
        			"(" + Pregunta_ROWID+"="+id + ")"+" AND ("+ Pack +"="+pack + ")", 
                	null,
                	null, 
                	null, 
                	null, 
                	null);
    }  
    
    public Cursor getPreguntasXPack(int pack) throws SQLException 
    {
        return db.query(true, DATABASE_TABLE, new String[] {
        		Pregunta_ROWID,
        		Pregunta,
        		NomPack}, 
        			Pack+"="+pack, 
                	null,
                	null, 
                	null, 
                	null, 
                	null);
    }  
    
    // returns a random Pregunta id between the first and last id of the given difficulty
    public int getPreguntasXDificultad(int dif) throws SQLException 
    {   
        // With no orderBy, first and last are simply the first and last rows SQLite returns for
        // this difficulty.
        Cursor mCount= db.query(true, DATABASE_TABLE, new String[] { Pregunta_ROWID }, dificultad+"="+dif, null, null, null, null, null);
        double max,min;
        if(mCount.moveToFirst())
    		min=mCount.getInt(0);
    	else 
    		min=0;
         
        if(mCount.moveToLast())
    		max=mCount.getInt(0);
    	else 
    		max=0;
        mCount.close();

        // Picks a value in [min, max]. For ids 5 to 12, Math.random() in [0,1) times 8 plus 5
        // truncates to 5..12; with no matching rows both bounds are 0 and the result is 0.
        return (int) (Math.random()*(max-min+1)+min); 
    } 
    
    //---retrieves the Respuestas of a Pregunta---
    public Cursor getRespuestas(long id) throws SQLException 
    {
        // Returns one row per stored answer of question id, deduplicated by distinct.
        return db.query(true, DATABASE_TABLE2, new String[] {
        		Respuesta_ROWID,
        		Respuesta_Preg_id,
        		Respuesta_desc}, 
        			Respuesta_Preg_id+"="+id, 
                	null,
                	null, 
                	null, 
                	null, 
                	null);
    }  
    
    //---drops and recreates the Preguntas and Respuestas tables---
    public void EliminarTablas(long rowId) throws SQLException 
    {
    	db.execSQL("DROP TABLE IF EXISTS Respuestas");
        db.execSQL("DROP TABLE IF EXISTS Preguntas");
    	db.execSQL(DATABASE_CREATE);
    	db.execSQL(DATABASE_CREATE_RESPUESTAS);
    	// Closes the connection, so open() must run before the next query; rowId is not used.
    	db.close();
    }
    
    public int getMaxId() 
    {
    	// Highest question id; same single-row aggregate, so -1 needs an empty cursor.
    	Cursor mCount= db.rawQuery("Select MAX("+Pregunta_ROWID+") FROM " + DATABASE_TABLE, null); 
    	try {
    		if(mCount.moveToFirst())
    			return mCount.getInt(0);
    		else 
    			return -1;
    	} finally {
    		mCount.close();
    	}
    } 
    
    public int getMaxPack() 
    {
    	// Highest pack number among the stored questions, with the same single-row behavior.
    	Cursor mCount= db.rawQuery("Select MAX("+Pack+") FROM " + DATABASE_TABLE, null); 
    	try {
    		if(mCount.moveToFirst())
    			return mCount.getInt(0);
    		else 
    			return -1;
    	} finally {
    		mCount.close();
    	}
    } 
    
    public Cursor EsCorrecto(long id, long numero, boolean true_false) throws SQLException 
    {
    	// Turns an answer position into a Respuestas row id, taking four answer rows per question
    	// in question order: id 3 with numero 2 gives 2 + 8 = 10.
    	numero+=((id-1)*4);
    	// A negative result is mirrored, so -3 becomes 3.
    	if(numero<0)numero=-numero;
        // The cursor has a row only if that row belongs to question id and is flagged correct, so
        // an empty cursor means a wrong answer; true_false is not read.
        return db.query(true, DATABASE_TABLE2, new String[] {
        		Respuesta_ROWID,
        		Respuesta_Preg_id,
        		Respuesta_desc,
        		Respuesta_Booleano}, 
        			"(" + Respuesta_Preg_id + " = "+id + ")"+" AND ("+ Respuesta_ROWID + " = " +numero + ")"+" AND ("+ Respuesta_Booleano +" = 1)", 
                	null,
                	null, 
                	null, 
                	null, null);
    }
    
    public Cursor respuestaCorrecta(long id) throws SQLException 
    {
        // Returns every answer of question id flagged correcto = 1, whatever its position.
        return db.query(true, DATABASE_TABLE2, new String[] {
        		Respuesta_ROWID,
        		Respuesta_Preg_id,
        		Respuesta_desc,
        		Respuesta_Booleano}, 
        			"(" + Respuesta_Preg_id + " = "+id + ")"+" AND ("+ Respuesta_Booleano +" = 1)", 
                	null,
                	null, 
                	null, 
                	null, null);
    }
    
  //EULA
    //---insert an EULA acceptance into the database---
    public long insertEULA(int boo) 
    {
        ContentValues initialValues = new ContentValues();
        // Stores the acceptance flag in the Online table's win column, which getEULA reads back as
        // a MAX.
        initialValues.put(win, boo);
        return db.insert(TABLA_ONLINE, null, initialValues);
    } 
    
    public int getEULA() 
    {
    	// Returns the highest flag stored; this is a single-row aggregate, so -1 needs an empty
    	// cursor.
    	Cursor mCount= db.rawQuery("Select MAX("+win+") FROM " + TABLA_ONLINE, null); 
    	try {
    		if(mCount.moveToFirst())
    			return mCount.getInt(0);
    		else 
    			return -1;
    	} finally {
    		mCount.close();
    	}
    } 
}
