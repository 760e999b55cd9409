/*
 * Holds the one build-wide setting that picks which Type variant the app runs as. Other code
 * compares the static field type with == against specific values to choose its behaviour. The
 * adapter in this document, for instance, uses a different row layout and fills a late-fee column
 * only when type equals DBBandlaguda.
 */
package com.alsania;

/**
 * All members are static, so callers read them through the class name and never need an instance.
 */
public class Constants {
    /**
     * Being static final, type cannot be reassigned, so every check against it gives the same
     * answer for the whole life of the process. Running as a different variant means changing this
     * initializer and rebuilding. Enum constants are singletons, so == comparisons against it are
     * exact.
     */
    public static final Type type = Type.ShalomConventMatricSchoolSalem;

    /**
     * Each constant is one selectable variant, and only the one assigned to type is active.
     * Appending values at the end keeps the ordinal of existing ones. Inserting in the middle
     * shifts the ordinal() of every later value and the order of values(). Renaming a constant
     * breaks every == check that names it.
     */
    public static enum Type {
        KnowMySchool, DBBandlaguda, HolyAngelSalem, StJosephSalem, StGermanBengaluru, StClaretEMNarasannapeta, SacredHeartPUCollege,
        EbenezerMatHrSecSchoolKorattur, SacredHeartInstitutions, DonBoscoDimapur, StFrancisSchool, DonBoscoErragadda,
        HolyAngelMetricSalem, DonBoscoPannur, MontfortGuwahati, StSebastianMatricPallavarm, NirmalaMatricSchool, StJohnsSchool,
        StJosephSchoolKothanur, DonBoscoSchoolCoimbatore, MontfortAgartala, DonBoscoSchoolMuniguda, StPeterineJammu, AuxiliumSchoolKunnamangalam,
        WisdomMontfortSchoolBengaluru, DonBoscoSchoolEgmore, StMarysSchoolNalagonda, DeeptiSchoolRayagada, SFSPublicSchoolKumbalgodu,
        DonBoscoExcellenceChennai, HolyFamilySchoolNagari, DonBoscoPrimaryEgmore, StMarysSchoolBroadway,
        DonBoscoSchoolGuntupalli, DonBoscoGunadala, DonBoscoExcellenceTirupattur, DonBoscoPannurTM, NirmalaHighSchoolGarla,
        DonBoscoSchoolHerma, StJosephNagercoil, StPaulsSchoolNeyveli, StJosephWalajabad, DonBoscoThalavadi, ShanthinikethanSchoolArcot,
        DonBoscoErukkanchery, DonBoscoAyanavaram, AuxiliumKattappana, DonBoscoVellore, NazarethSchoolOoty, OurLadysNurserySchool, StBadesSchoolChennai,
        InfantJesusSchoolEdayansathu,
        ChristTheKingPublicSchool, StAnnesNurserySchoolKrishnagiri, FathimaNurserySchoolMathigiri, DonBoscoPuducherry, HolyAngelsNurseryTiruchengode, StJohnsMatricSalem,
        HolyFamilySchoolTrimulgherry, HolyMaryLakdikapul, StFrancisSecunderabad, StPhilomenaNewBhoiguda, StMarysKothagudem, JeyaraniMatricNethimedu, HolyAngelsTiruchengode,
        JaiKristaPahurbel, StJosephAcharapakkam, AuxiliumICSEBangalore, AuxiliumAngamaly, StCharlesTharamangalam, StVincentPallotti, PiusMemorialSchoolPune, HolyCrossMatricVellore,
        DonBoscoMatricTirupattur, StJosephConventCoonoor, DonBoscoCBSEGuntupalli, StJosephAcademyHosur, DonBoscoKolathur, BethlehemOoty, ImaculateCoimbatore, ImaculateCBSECoimbatore, DonBoscoAmkachi,
        ArulMalarMadurai, StJohnsMatricGudiyatham, StBedesAcademy, DonBoscoSayalgudi, DominicSavioSanthome, MontFortChennai, DonBoscoSchoolWyra, DonBoscoHighSchoolRavulapalem, DonBoscoMatricPeravallur,
        DonBoscoNalgonda, DominicSavioMatriculationBroadway, DonBoscoSchoolMariapuram, DonBoscoPrimarySchoolBroadway, KnowMySchoolDemo, KnowMySchoolTest, SAVSeniorSecSchoolVadakankullam,
        SAVMatricSchoolVadakkankullam, stJosephsHrSecSchoolPavunjur, christInternationalSchoolMalur, DonBoscoSchoolBaithalangso, DBSMangalagiri, Devagiricmipublicschool,
        DonBoscoMatricRedhills, DonBoscoSchoolPerambur, AmalaNurseryAndPrimarySchool, StLeonardiMatriculationSchool, ChristCMIPublicSchool, SagayaMathaMatricSchool, SacredHeartCentralSchool,
        MontfortSathyamangalam, AngelsonEarthSchool, ViswadeepthiCMIPublicSchool, DonBoscoHrSecSchoolVaradarajanpet, StJosephMatricHrSecSchoolMaraimalai, ChristPUCollege, StMartinSchool,
        SFSSchoolVaniyambadi, OLSECBSEThiruvottiyur, StFrancisMatriTrichy, StFrancisMatriNagercoil, StFrancisMatriSaram, StFrancisMatricTindivanam, OurLadyNurserySchoolThiruvottiyur, MonutMarySchool,
        OurLadyHrSecSchoolThiruvottiyur, StAnnesMatricGirlsHrSecSchoolKumbakonam, FuscosSchoolICSEBengaluru, NirmalaMatriculationSchoolOoty, FatimaMatriculationSchool, ChristPublicSchoolBasavanagar, ShalomConventMatricSchoolSalem,
        StJosephsSchoolCoimbatore, ClunyVidhyaNiketanSalem, ColinBGlasscoPrimarySchoolChibombo, MontfortSchoolBangalore, LoretoConventSchoolShimla, StMarysConventSchoolRamkot, DonBoscoMatHrSecSchoolKaranodai,
        ImmaculateConventSchoolLucknow, BrindavanSchoolCBSEKancheepuram, StAnnesConventSchoolSiddapur, StJosephBoyshighschoolKozhikode, DonBoscoSchoolRamfalbil, AuxiliumSchoolVaduvanchal, StLouisSchoolChaygaon,
        DonBoscoSchoolDamara, LittleFlowerNurseryPrimarySchool, DonBoscoHrSecSchoolMendal, MillenniumSchoolWarangal, StLucySchoolPalacode, HolyAngelsMatSchoolChrompet, StmarysPublicSchoolSalem, StCharlesMatricSchoolTirupattur
    }


}
